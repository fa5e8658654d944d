/*
 * Converts BookExtensionModel to and from a JSON object whose twelve keys match the property
 * names. Moshi supplies five delegate adapters, for Int, String, Long, Boolean and nullable Int,
 * and every field of a type shares that type's adapter. fromJson seeds local variables with the
 * model's defaults and overwrites those whose keys appear. It builds the model only after
 * endObject has consumed the closing brace. toJson always writes all twelve keys in declaration
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class BookExtensionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookExtensionModel>() {
    /**
     * Positions in this list are the case numbers selectName returns in fromJson, so reordering
     * the keys means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookId", "chapterId",
        "chapterPosition", "indexPosition", "chapterTitle", "readTime", "favorite", "autoSubscribe",
        "userId", "isGive", "badgeText", "badgeColor")

    /**
     * This one adapter reads and writes chapterId, chapterPosition and indexPosition as well as
     * bookId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chapterTitle")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "readTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "favorite")

    /**
     * The boxed Integer type from javaObjectType lets this adapter handle JSON null for userId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "userId")

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BookExtensionModel").append(')') }

    public override fun fromJson(reader: JsonReader): BookExtensionModel {
        // Each local starts at the default the constructor declares, so a key missing from the
        // JSON keeps that default; for example {"bookId":7} yields bookId 7 with chapterId 0 and
        // chapterTitle "".
        var bookId0: Int? = 0
        var chapterId1: Int? = 0
        var chapterPosition2: Int? = 0
        var indexPosition3: Int? = 0
        var chapterTitle4: String? = ""
        var readTime5: Long? = 0L
        var favorite6: Boolean? = false
        var autoSubscribe7: Boolean? = false
        var userId8: Int? = 0
        var isGive9: Boolean? = false
        var badgeText10: String? = ""
        var badgeColor11: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For every non-null field, a JSON null stops parsing with an exception that names
                // both the property and the JSON key.
                0 -> bookId0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookId", "bookId",
                    reader)
                1 -> chapterId1 = intAdapter.fromJson(reader) ?:
                    throw unexpectedNull("chapterId", "chapterId", reader)
                2 -> chapterPosition2 = intAdapter.fromJson(reader) ?:
                    throw unexpectedNull("chapterPosition", "chapterPosition", reader)
                3 -> indexPosition3 = intAdapter.fromJson(reader) ?:
                    throw unexpectedNull("indexPosition", "indexPosition", reader)
                4 -> chapterTitle4 = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("chapterTitle", "chapterTitle", reader)
                5 -> readTime5 = longAdapter.fromJson(reader) ?: throw unexpectedNull("readTime",
                    "readTime", reader)
                6 -> favorite6 = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("favorite",
                    "favorite", reader)
                7 -> autoSubscribe7 = booleanAdapter.fromJson(reader) ?:
                    throw unexpectedNull("autoSubscribe", "autoSubscribe", reader)
                // This is the only branch with no throw on null.
                8 -> userId8 = nullableIntAdapter.fromJson(reader)
                9 -> isGive9 = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isGive",
                    "isGive", reader)
                10 -> badgeText10 = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("badgeText", "badgeText", reader)
                11 -> badgeColor11 = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("badgeColor", "badgeColor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes any nested object or array under an unknown key, so
                    // the loop resumes at the next name in this object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookExtensionModel(
            bookId = bookId0 ?: 0,
            chapterId = chapterId1 ?: 0,
            chapterPosition = chapterPosition2 ?: 0,
            indexPosition = indexPosition3 ?: 0,
            chapterTitle = chapterTitle4 ?: "",
            readTime = readTime5 ?: 0L,
            favorite = favorite6 ?: false,
            autoSubscribe = autoSubscribe7 ?: false,
            // An explicit null in the JSON stays null; a missing key keeps the default 0.
            userId = userId8,
            isGive = isGive9 ?: false,
            badgeText = badgeText10 ?: "",
            badgeColor = badgeColor11 ?: ""
        )
    }

    public override fun toJson(writer: JsonWriter, value: BookExtensionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookId")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapterId")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapterPosition")
        intAdapter.toJson(writer, value.chapterPosition)
        writer.name("indexPosition")
        intAdapter.toJson(writer, value.indexPosition)
        writer.name("chapterTitle")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("readTime")
        longAdapter.toJson(writer, value.readTime)
        writer.name("favorite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.name("autoSubscribe")
        booleanAdapter.toJson(writer, value.autoSubscribe)
        writer.name("userId")
        // Writes JSON null when userId is null, while every other key always gets a concrete
        // value.
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("isGive")
        booleanAdapter.toJson(writer, value.isGive)
        writer.name("badgeText")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badgeColor")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.endObject()
    }
}
