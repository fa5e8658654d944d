/*
 * Converts CommentDataModel to and from a one-key JSON object. With no defaults to apply, fromJson
 * needs no mask or reflective constructor: it builds the model directly once comment_id has been
 * read.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class CommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment_id"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "commentId")

    override fun fromJson(reader: JsonReader): CommentDataModel {
        var commentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    commentId = stringAdapter.fromJson(reader)
                    // An explicit null comment_id throws at once.
                    if (commentId == null) {
                        throw Util.unexpectedNull("commentId", "comment_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A missing key leaves commentId null and throws instead of returning; a repeated key
        // keeps the last value read.
        return commentId?.let { CommentDataModel(it) } ?: throw Util.missingProperty("commentId",
            "comment_id", reader)
    }

    override fun toJson(writer: JsonWriter, value_: CommentDataModel?) {
        // A null model throws; nullSafe() is the way to write a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentDataModel)"
}
