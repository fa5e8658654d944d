/*
 * Converts CloudShelfModel to and from a snake-case JSON object with Moshi. fromJson matches each
 * key against the options table and decodes its value with one of four adapters taken from the
 * Moshi instance. For every property that has a constructor default, it also clears one bit in a
 * mask. The mask then decides between the primary constructor and a reflected default-arguments
 * constructor, which is cached in constructorRef after its first lookup. toJson writes all twelve
 * keys back in the same order as the options table, using the same adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class CloudShelfModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudShelfModel>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson rely
     * on that order. Each branch also clears bit 1 shl index, so inserting a name here shifts
     * every later case and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id",
        "fav_time",
        "book_name",
        "book_update",
        "last_chapter_id",
        "last_chapter_title",
        "book_cover",
        "isGive",
        "badge_text",
        "badge_color",
        "book_chapters",
        "book_status")

    /**
     * This one adapter decodes book_id, last_chapter_id, isGive, book_chapters and book_status,
     * even though it is requested under the name bookId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "bookId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "favTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")

    /**
     * This is the only adapter whose null result is accepted, so book_cover is the one property
     * that may be JSON null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<CloudShelfModel>? = null

    override fun fromJson(reader: JsonReader): CloudShelfModel {
        // The zero values are placeholders that give the locals a value. When a key is absent, its
        // mask bit stays set and the constructor uses the model's default instead of the
        // placeholder.
        var bookId: Int? = 0
        var favTime: Long? = 0L
        var bookName: String? = null
        var bookUpdate: Long? = 0L
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var cover: ImageModel? = null
        var isGive: Int? = 0
        var badgeText: String? = null
        var badgeColor: String? = null
        var bookChapters: Int? = 0
        var status: Int? = 0
        // Starts with every bit set, and each defaulted property that is read clears its own bit.
        // badge_text and badge_color (bits 8 and 9) never clear theirs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    // Every property except book_cover does the same: book_name through
                    // unexpectedNull, the rest through missingProperty.
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "bookId",
                        "book_id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    favTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "favTime",
                        "fav_time",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookName",
                        "book_name",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "bookUpdate",
                        "book_update",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "lastChapterId",
                        "last_chapter_id",
                        reader
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.missingProperty(
                            "lastChapterTitle",
                            "last_chapter_title",
                            reader
                        )
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "isGive",
                        "isGive",
                        reader
                    )
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    // No mask bit is cleared here. Whether badge_text and badge_color were present
                    // is checked by the null tests when the model is built.
                    badgeText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "badgeText",
                        "badge_text",
                        reader
                    )
                }

                9 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.missingProperty("badgeColor", "badge_color", reader)
                }

                10 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "bookChapters",
                        "book_chapters",
                        reader
                    )
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "status",
                        "book_status",
                        reader
                    )
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor, otherwise let the
        // synthetic default-arguments constructor fill in the missing ones.
        return if (mask0 == -3328) {
            // -3328 is -1 with bits 0 to 7, 10 and 11 cleared (255 + 1024 + 2048 = 3327). This
            // branch therefore runs only when all ten defaulted keys appeared, which is why the !!
            // casts cannot fail.
            CloudShelfModel(bookId!!,
                favTime!!,
                bookName!!,
                bookUpdate!!,
                lastChapterId!!,
                lastChapterTitle!!,
                cover,
                isGive!!,
                badgeText ?: throw MoshiUtil.missingProperty(
                    "badgeText",
                    "badge_text",
                    reader
                ),
                badgeColor ?: throw MoshiUtil.missingProperty(
                    "badgeColor",
                    "badge_color",
                    reader
                ),
                bookChapters!!,
                status!!)
        } else {
            // The parameter list mirrors the primary constructor, followed by one Int mask and the
            // marker type. It must change in step with the model's properties, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<CloudShelfModel> = this.constructorRef
                ?: CloudShelfModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent strings are passed as null and absent numbers as their zero placeholders, and
            // mask0 tells the constructor which of them to replace. The trailing null fills the
            // marker parameter. A missing badge key still throws, because no mask bit covers it.
            localConstructor.newInstance(bookId,
                favTime,
                bookName,
                bookUpdate,
                lastChapterId,
                lastChapterTitle,
                cover,
                isGive,
                badgeText
                    ?: throw MoshiUtil.missingProperty("badgeText", "badge_text", reader),
                badgeColor
                    ?: throw MoshiUtil.missingProperty("badgeColor", "badge_color", reader),
                bookChapters,
                status,
                mask0,
                null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CloudShelfModel?
    ): Unit {
        // Wrapping the adapter with nullSafe() writes JSON null for a null model instead of
        // reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("fav_time")
        longAdapter.toJson(writer, value_.favTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        // book_cover is written even when cover is null; it is the one value that may go out as
        // JSON null.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudShelfModel)"
}
