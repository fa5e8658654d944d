/*
 * Reads and writes ShieldChapterListModel for Moshi. fromJson collects book_id and chapter_ids
 * into nullable locals in any order, skipping other keys, and builds the model only if both were
 * found. A JSON null for either key throws while reading, while an absent key throws after the
 * object ends. toJson writes both keys in fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShieldChapterListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShieldChapterListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_ids")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    /**
     * The element type uses javaObjectType (boxed Integer), since generic list elements cannot be
     * the primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ), emptySet(), "chapterIds"
    )

    override fun fromJson(reader: JsonReader): ShieldChapterListModel {
        reader.beginObject()
        // null here means the key has not been seen yet; neither property has a default to fall
        // back on.
        var bookId: Int? = null
        var chapterIds: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                1 -> chapterIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "chapterIds",
                    "chapter_ids",
                    reader
                )
            }
        }
        reader.endObject()
        // missingProperty reports a key absent from the object, as distinct from unexpectedNull,
        // which reports a key present with a null value.
        return ShieldChapterListModel(
            bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
            chapterIds ?: throw Util.missingProperty("chapterIds", "chapter_ids", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShieldChapterListModel)"

    override fun toJson(writer: JsonWriter, value: ShieldChapterListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_ids")
        listOfIntAdapter.toJson(writer, value.chapterIds)
        writer.endObject()
    }
}
