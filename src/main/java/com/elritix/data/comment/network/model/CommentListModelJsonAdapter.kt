/*
 * Converts CommentListModel to and from a JSON object holding two lists of CommentModel under
 * jx_list and zx_list. Both keys share one list adapter. fromJson records which keys appeared in a
 * two-bit mask, which picks the plain or the defaults constructor.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")
    /**
     * The list type is nullable, so either list may be JSON null; each element is decoded by
     * whatever adapter the given Moshi has for CommentModel.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CommentModel::class.java),
            emptySet(), "recommendComment"
        )

    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null

    override fun fromJson(reader: JsonReader): CommentListModel {
        var recommendComment: List<CommentModel>? = null
        var newestComment: List<CommentModel>? = null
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
                    // There is no null check here: a JSON null is kept and still clears the bit,
                    // so it replaces the property's default with null.
                    recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    newestComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys appeared. For example, only zx_list present gives 0xfffffffd,
        // so the defaults constructor supplies recommendComment.
        return if (mask == 0xfffffffc.toInt()) {
            CommentListModel(recommendComment, newestComment)
        } else {
            // Reflective lookup of the constructor that takes both lists, the mask and a marker,
            // done once and then reused.
            val localConstructor: Constructor<CommentListModel> =
                this.constructorRef ?: CommentListModel::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(recommendComment, newestComment, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jx_list")
        // Both keys are always passed to the writer, including null lists.
        nullableListOfCommentModelAdapter.toJson(writer, value_.recommendComment)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.newestComment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentListModel)"
}
