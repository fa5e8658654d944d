/*
 * Converts TagItemModel to and from JSON with the keys "tag_name" and "book_num". fromJson reads
 * the fields in any order, skips unknown keys and builds the model only after the object closes.
 * toJson writes both keys for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class TagItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagItemModel>() {
    /**
     * Position 0 selects "tag_name" and position 1 selects "book_num" in the when below, and
     * unmatched names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tagName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "bookNum"
    )

    override fun fromJson(reader: JsonReader): TagItemModel {
        var tagName: String? = null
        // Null here means the key has not been seen yet, since the constructor has no defaults to
        // fall back on.
        var bookNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A value that is present but null fails here with unexpectedNull, while an absent
                // key fails later with missingProperty.
                0 -> tagName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tagName", "tag_name", reader)
                1 -> bookNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookNum", "book_num", reader)
            }
        }
        reader.endObject()
        return TagItemModel(tagName ?: throw MoshiUtil.missingProperty("tagName", "tag_name", reader),
            bookNum ?: throw MoshiUtil.missingProperty("bookNum", "book_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TagItemModel?) {
        // Null input throws, so callers that need nulls must wrap the adapter with nullSafe(), as
        // the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, value.bookNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagItemModel)"
}
