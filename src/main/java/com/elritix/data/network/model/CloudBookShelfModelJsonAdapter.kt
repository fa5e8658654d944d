/*
 * Reads and writes CloudBookShelfModel JSON without reflecting over its fields. fromJson walks the
 * object once and matches each key against options by index. It decodes the value with one of five
 * shared type adapters and clears that key's bit in a mask. When the object ends, the mask picks
 * the path: the plain constructor if all sixteen keys were seen, otherwise a cached reflective
 * constructor that supplies Kotlin defaults for the missing ones. toJson writes the same sixteen
 * keys back in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

internal class CloudBookShelfModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudBookShelfModel>() {

    /**
     * Key positions here must match the when branches in fromJson and the bit each branch clears
     * (index i clears bit i), so reordering this list without updating both breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "name", "section_id",
"book_status", "book_update", "book_chapters", "last_chapter_id", "last_chapter_title",
"isGive", "book_cover", "book_score", "badge_text", "badge_color", "order", "order_file",
"top")

    /**
     * Serves all six String properties; the trailing name only labels this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tId")

    /**
     * Serves all six Int properties, decoding into boxed Int values.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "sectionId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "bookUpdate")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<CloudBookShelfModel>? = null

    override fun fromJson(reader: JsonReader): CloudBookShelfModel? {
        var tId: String? = null
        var bookName: String? = null
        // Primitive-typed slots start at zero rather than null because they are still passed to
        // Constructor.newInstance when their key is missing, and a null for a primitive parameter
        // would fail there; the constructor ignores these zeros and applies the class defaults
        // instead.
        var sectionId: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0L
        var bookChapters: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var isGive: Int? = 0
        var cover: ImageModel? = null
        var bookScore: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var order: Float? = 0f
        var orderFile: Float? = 0f
        var top: Int? = 0
        // Bit i tracks key i of options: it starts set (all 32 bits on) and is cleared once that
        // key is read, while bits 16 to 31 have no key and stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed and dropped, so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable property throws a JsonDataException naming
                    // both the property and the JSON key, rather than falling back to the default.
                    tId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tId", "tid", reader)
                    // If a key appears twice, the later value wins, and clearing the already
                    // cleared bit changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookName", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sectionId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bookStatus = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bookUpdate = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookUpdate", "book_update", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    bookChapters = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookChapters", "book_chapters", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastChapterTitle",
                                "last_chapter_title", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    isGive = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isGive", "isGive", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // Only the cover accepts JSON null: it is stored as null and still clears bit
                    // 9, so an explicit null counts as present.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    bookScore = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookScore", "book_score", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    badgeText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("badgeColor", "badge_color", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    order = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    orderFile = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderFile", "order_file", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    top = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all sixteen key bits leaves exactly 0xffff0000. Example: an object with only
        // tid and name gives -1 with bits 0 and 1 cleared, which is 0xfffffffc, so it takes the
        // reflective path. In the direct branch the casts hold because every non-nullable slot was
        // assigned a non-null value.
        return if (mask0 == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CloudBookShelfModel(
                tId = tId as String,
                bookName = bookName as String,
                sectionId = sectionId as Int,
                bookStatus = bookStatus as Int,
                bookUpdate = bookUpdate as Long,
                bookChapters = bookChapters as Int,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                isGive = isGive as Int,
                cover = cover,
                bookScore = bookScore as String,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String,
                order = order as Float,
                orderFile = orderFile as Float,
                top = top as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (defaults are specified in the Kotlin class)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                CloudBookShelfModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    ImageModel::class.java, String::class.java, String::class.java,
                    String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The looked-up constructor takes the sixteen properties, then an Int bit mask,
                // then the marker type; storing it here lets the next call reuse it.
                this.constructorRef = it
            }
            // Passing mask0 makes every set bit among the low sixteen use that property's default
            // and ignore the placeholder in its slot; the final null fills the marker parameter.
            localConstructor.newInstance(
                tId,
                bookName,
                sectionId,
                bookStatus,
                bookUpdate,
                bookChapters,
                lastChapterId,
                lastChapterTitle,
                isGive,
                cover,
                bookScore,
                badgeText,
                badgeColor,
                order,
                orderFile,
                top,
                mask0,
                null
            )
        }
    }

    /**
     * Writing a null model throws instead of emitting JSON null, so callers that want null output
     * must wrap this adapter.
     */
    override fun toJson(writer: JsonWriter, value: CloudBookShelfModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written in the order of options, including properties that still hold their
        // defaults.
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value.tId)
        writer.name("name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("isGive")
        intAdapter.toJson(writer, value.isGive)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        stringAdapter.toJson(writer, value.bookScore)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("order_file")
        floatAdapter.toJson(writer, value.orderFile)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.endObject()
    }

    /**
     * The 47 only sets the builder's starting capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CloudBookShelfModel").append(')')
    }
}
