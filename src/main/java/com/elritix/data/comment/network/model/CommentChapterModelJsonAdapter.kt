/*
 * Converts CommentChapterModel to and from a JSON object with the keys chapter_id, book_id and
 * chapter_title. fromJson decodes known keys, skips others, and tracks which keys are present in a
 * three-bit mask. That mask chooses between the primary constructor and a cached reflective
 * defaults constructor. toJson always writes all three keys.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class CommentChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentChapterModel>() {
    /**
     * Option indices 0 to 2 are the when cases in fromJson and also mask bits 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_id", "book_id", "chapter_title"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<CommentChapterModel>? = null

    override fun fromJson(reader: JsonReader): CommentChapterModel {
        // These are placeholders only; a key left out keeps its mask bit set, so the defaults
        // constructor ignores the value.
        var id: Int? = 0
        var bookId: Int? = 0
        var title: String? = null
        // Bits left set mark properties absent from the JSON, which take their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for a key is an error, unlike a missing key, which takes the
                    // default.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "chapter_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "chapter_title", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. For example, JSON with only chapter_title
        // gives 0xfffffffb, so id and bookId default to 0.
        return if (mask == 0xfffffff8.toInt()) {
            CommentChapterModel(id!!, bookId!!, title as String)
        } else {
            // The synthetic constructor takes the three properties, the Int mask and a marker
            // slot, which is passed as null below; it is cached after the first lookup.
            val localConstructor: Constructor<CommentChapterModel> =
                this.constructorRef ?: CommentChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(id, bookId, title, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentChapterModel?) {
        // Rejects a null model; callers that need null output wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentChapterModel)"
}
