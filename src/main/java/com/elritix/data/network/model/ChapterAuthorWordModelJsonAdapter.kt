/*
 * Maps ChapterAuthorWordModel to and from JSON, where id feeds chapterId and chapter_note feeds
 * authorWord. fromJson goes through the object key by key, sends known keys to the shared Int or
 * String adapter, and clears one mask bit per key found. When all four were found, the primary
 * constructor is used. Otherwise a default-argument constructor, cached in constructorRef, fills
 * in the defaults for the missing keys. toJson writes the four keys back under the same JSON
 * names, so a round trip keeps the id and chapter_note naming.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtils

class ChapterAuthorWordModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterAuthorWordModel>() {

    /**
     * Index order here drives both the when branches and the mask bits, and it lines up with the
     * constructor's parameter order: id first, chapter_note last.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "author_name",
        "author_avatar",
        "chapter_note"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "chapterId"
    )

    /**
     * Used for author_name, author_avatar and chapter_note alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "authorName"
    )

    /**
     * Kept so the reflective lookup runs once rather than on every object with missing keys.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterAuthorWordModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChapterAuthorWordModel)"

    override fun fromJson(reader: JsonReader): ChapterAuthorWordModel {
        // Bit n stays set while key n is unseen; only the low four bits matter for the
        // constructor.
        var mask = -1
        var chapterId: Int? = 0
        var authorName: String? = null
        var authorAvatar: String? = null
        var authorWord: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped along with their full value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null id throws a JsonDataException naming both chapterId and id, rather
                    // than defaulting to 0.
                    chapterId = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("chapterId", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("authorName", "author_name", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    authorAvatar = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("authorAvatar", "author_avatar", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    authorWord = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("authorWord", "chapter_note", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so no defaults are needed
        return if (mask == 0xFFFFFFF0.toInt()) {
            // Reaching here means the mask is 0xFFFFFFF0, so no local is still a placeholder.
            ChapterAuthorWordModel(
                chapterId = chapterId!!,
                authorName = authorName as String,
                authorAvatar = authorAvatar as String,
                authorWord = authorWord as String
            )
        } else {
            // The parameter list ends with the Int mask and the default-constructor marker type,
            // after the four property types.
            val localConstructor: Constructor<ChapterAuthorWordModel> = constructorRef ?: ChapterAuthorWordModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // {"chapter_note": "Thanks"} gives mask 0xFFFFFFF7, so chapterId becomes 0 and
            // authorName and authorAvatar become empty strings.
            localConstructor.newInstance(
                chapterId,
                authorName,
                authorAvatar,
                authorWord,
                mask, // DefaultConstructorMask
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterAuthorWordModel?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written as id, not chapterId, to match what fromJson reads.
        writer.name("id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("chapter_note")
        stringAdapter.toJson(writer, value.authorWord)
        writer.endObject()
    }
}
