/*
 * Maps TagItemModel to and from a JSON object with keys tag_name and book_num, both of them
 * required. fromJson walks the object once, skips unknown keys and rejects a JSON null before
 * storing each known value. After endObject it throws for any key it never saw. toJson writes
 * tag_name and then book_num.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.util.Objects

internal class TagItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagItemModel>() {

    /**
     * selectName returns 0 for tag_name and 1 for book_num, which matches the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tagName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "bookNum"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TagItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): TagItemModel {
        var tagName: String? = null
        var bookNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, it is read again and the last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagName = stringAdapter.fromJson(reader)
                    if (tagName == null) {
                        throw MoshiUtil.unexpectedNull("tagName", "tag_name", reader)
                    }
                }
                1 -> {
                    bookNum = intAdapter.fromJson(reader)
                    if (bookNum == null) {
                        throw MoshiUtil.unexpectedNull("bookNum", "book_num", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"tag_name":"x","book_num":3,"extra":1} builds TagItemModel("x", 3), while
        // {"tag_name":"x"} throws for book_num.
        return TagItemModel(
            tagName = tagName ?: throw MoshiUtil.missingProperty("tagName", "tag_name", reader),
            bookNum = bookNum ?: throw MoshiUtil.missingProperty("bookNum", "book_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagItemModel?) {
        // A null model throws NullPointerException with this message.
        val model: TagItemModel = Objects.requireNonNull<TagItemModel>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, model.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, model.bookNum)
        writer.endObject()
    }
}
