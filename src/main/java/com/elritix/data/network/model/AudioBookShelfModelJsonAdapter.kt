/*
 * Converts between JSON objects and AudioBookShelfModel by hand, using Moshi's streaming reader
 * and writer with one delegate adapter per value type. fromJson matches each key against a fixed
 * name table, reads the value with the matching delegate, and clears one bit of a 32-bit mask for
 * each property it sees; unknown keys are skipped. When the bits of all nineteen properties are
 * cleared, fromJson calls the primary constructor directly. Otherwise a cached reflective call to
 * Kotlin's defaults constructor lets the class fill in the missing values. toJson writes all
 * nineteen keys back in the same table order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class AudioBookShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioBookShelfModel>() {

    @Volatile
    private var constructorRef: Constructor<AudioBookShelfModel>? = null

    /**
     * selectName returns the position of a key in this list, so the order here fixes the branch
     * numbers in fromJson and the bit each branch clears. A new key must take the same position in
     * both places and in the defaults constructor's argument list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badge_color",
        "badge_text",
        "book_chapters",
        "book_cover",
        "book_score",
        "book_status",
        "book_update",
        "isGive",
        "last_chapter_id",
        "last_chapter_title",
        "name",
        "order",
        "order_file",
        "section_id",
        "tid",
        "top",
        "total_pv",
        "last_chapter_code",
        "read_chapter_code"
    )

    /**
     * Delegates are resolved once per adapter instance and shared by every property of the same
     * type. The trailing string only labels the property in Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "badgeColor")
    /**
     * Integer.TYPE requests the primitive int adapter, which all eleven Int properties share. The
     * Long and Double delegates below follow the same pattern.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "bookChapters")
    /**
     * This is the only delegate whose result is stored without a null check, so a JSON null for
     * book_cover is accepted as a null cover.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(java.lang.Long.TYPE, emptySet(), "bookUpdate")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double.TYPE, emptySet(), "order")

    /**
     * Reads one JSON object. Every non-null property rejects a JSON null through
     * MoshiUtil.unexpectedNull, which names both the Kotlin property and the JSON key. A key that
     * appears twice keeps its last value, and its bit simply stays cleared.
     */
    override fun fromJson(reader: JsonReader): AudioBookShelfModel? {
        var badgeColor: String? = null
        var badgeText: String? = null
        // Numeric locals start at zero rather than null because newInstance must unbox them into
        // primitive parameters even when their bit marks them as missing. The String and
        // ImageModel locals may stay null, since a set bit makes the constructor ignore them.
        var bookChapters: Int? = 0
        var cover: ImageModel? = null
        var bookScore: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0L
        var isGive: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var bookName: String? = null
        var order: Double? = 0.0
        var orderFile: Int? = 0
        var sectionId: Int? = 0
        var tId: Int? = 0
        var top: Int? = 0
        var totalPv: String? = null
        var lastChapterCode: Int? = 0
        var readChapterCode: Int? = 0
        // A set bit marks a property missing from the JSON; the defaults constructor fills it in
        var mask0 = -1

        // beginObject throws unless the next token opens an object, so a JSON null or array at
        // this position fails instead of returning null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "badgeColor",
                            "badge_color",
                            reader
                        )
                    // Branch n clears bit n: here that is bit 0 (0x1), and branch 18 clears
                    // 0x40000, which is 2^18.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "badgeText",
                            "badge_text",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookChapters = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "bookChapters",
                            "book_chapters",
                            reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    // The bit is cleared even when the value was null. Because the default is also
                    // null, the result is the same either way.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    bookScore = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "bookScore",
                            "book_score",
                            reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "bookStatus",
                            "book_status",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    bookUpdate = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "bookUpdate",
                            "book_update",
                            reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isGive = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "isGive",
                            "isGive",
                            reader
                        )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "lastChapterId",
                            "last_chapter_id",
                            reader
                        )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "lastChapterTitle",
                            "last_chapter_title",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "bookName",
                            "name",
                            reader
                        )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    order = doubleAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "order",
                            "order",
                            reader
                        )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    orderFile = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "orderFile",
                            "order_file",
                            reader
                        )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "sectionId",
                            "section_id",
                            reader
                        )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    tId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "tId",
                            "tid",
                            reader
                        )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "top",
                            "top",
                            reader
                        )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    totalPv = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "totalPv",
                            "total_pv",
                            reader
                        )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    lastChapterCode = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "lastChapterCode",
                            "last_chapter_code",
                            reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    readChapterCode = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "readChapterCode",
                            "read_chapter_code",
                            reader
                        )
                    mask0 = mask0 and 0x40000.inv()
                }
            }
        }
        // endObject must follow the loop so the reader is positioned after this object for any
        // enclosing array or object.
        reader.endObject()

        // -524288 is -1 with the low 19 bits cleared (-2^19), a value left only when all 19
        // branches ran at least once. The casts below then succeed because each non-null property
        // was assigned a value.
        if (mask0 == -524288) {
            // Every property was read, so the primary constructor is used
            return AudioBookShelfModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                bookChapters = bookChapters as Int,
                cover = cover,
                bookScore = bookScore as Int,
                bookStatus = bookStatus as Int,
                bookUpdate = bookUpdate as Long,
                isGive = isGive as Int,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                bookName = bookName as String,
                order = order as Double,
                orderFile = orderFile as Int,
                sectionId = sectionId as Int,
                tId = tId as Int,
                top = top as Int,
                totalPv = totalPv as String,
                lastChapterCode = lastChapterCode as Int,
                readChapterCode = readChapterCode as Int
            )
        }

        // The lookup passes the 19 property types in declaration order, then an Int for the mask
        // and Kotlin's DefaultConstructorMarker class, which is the signature Kotlin gives the
        // constructor that applies defaults. Any change to the data class's parameters must be
        // mirrored here.
        val localConstructor: Constructor<AudioBookShelfModel> = this.constructorRef
            ?: AudioBookShelfModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bits still set select defaults: if only total_pv were missing, mask0 would be -524288 +
        // 0x10000 = -458752, so totalPv gets "0" and the other 18 values come from the JSON. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            badgeColor,
            badgeText,
            bookChapters,
            cover,
            bookScore,
            bookStatus,
            bookUpdate,
            isGive,
            lastChapterId,
            lastChapterTitle,
            bookName,
            order,
            orderFile,
            sectionId,
            tId,
            top,
            totalPv,
            lastChapterCode,
            readChapterCode,
            mask0,
            null
        )
    }

    /**
     * Writes all 19 keys in the options order, each through the delegate for its type. A null
     * top-level value throws, so callers that want null output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: AudioBookShelfModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        intAdapter.toJson(writer, value.bookScore)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("isGive")
        intAdapter.toJson(writer, value.isGive)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("order")
        doubleAdapter.toJson(writer, value.order)
        writer.name("order_file")
        intAdapter.toJson(writer, value.orderFile)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("tid")
        intAdapter.toJson(writer, value.tId)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("last_chapter_code")
        intAdapter.toJson(writer, value.lastChapterCode)
        writer.name("read_chapter_code")
        intAdapter.toJson(writer, value.readChapterCode)
        writer.endObject()
    }

    /**
     * Labels the adapter when it is printed, for example in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioBookShelfModel)"
    }
}
