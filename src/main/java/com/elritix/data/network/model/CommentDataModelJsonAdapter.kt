/*
 * Reads and writes CommentDataModel as a JSON object with the single key comment_id, using Moshi's
 * String adapter. fromJson records in one mask bit whether the key was seen. If it was, the model
 * is built directly; if not, the reflected default-arguments constructor (cached in
 * constructorRef) is called so the empty-string default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class CommentDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "commentId")

    @Volatile
    private var constructorRef: Constructor<CommentDataModel>? = null

    override fun fromJson(reader: JsonReader): CommentDataModel {
        var commentId: String? = null
        // -1 has every bit set. Reading comment_id clears bit 0, which leaves -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for comment_id throws instead of producing the default.
                    commentId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "commentId",
                        "comment_id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Missing properties are filled in by the synthetic default-arguments constructor.
        return if (mask0 == -2) {
            CommentDataModel(commentId!!)
        } else {
            val localConstructor: Constructor<CommentDataModel> = this.constructorRef
                ?: CommentDataModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // commentId is still null at this point. Because bit 0 of mask0 is set, the
            // constructor uses the default instead.
            localConstructor.newInstance(commentId, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentDataModel?
    ): Unit {
        if (value_ == null) {
            // Callers that may hold a null model should wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentDataModel)"
}
