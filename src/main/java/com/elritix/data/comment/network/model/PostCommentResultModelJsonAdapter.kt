/*
 * Reads and writes PostCommentResultModel JSON through Moshi with the keys code, desc and data.
 * fromJson fills locals from the object and clears one mask bit per property it saw. It uses the
 * primary constructor only when all three appeared; otherwise a cached reflective constructor
 * applies the model's defaults for the rest. toJson writes code, desc and data in that order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as a_2
import java.lang.reflect.Constructor

class PostCommentResultModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostCommentResultModel>() {

    private val options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> = moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

    /**
     * Cached after the first read that needs defaults; volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<PostCommentResultModel>? = null

    override fun fromJson(reader: JsonReader): PostCommentResultModel {
        // Starts at 0, not null, so a missing code still passes a value for the primitive int
        // parameter; since bit 0 stays set, the constructor uses the default anyway.
        var code: Int? = 0
        var desc: String? = null
        var data: CommentDataModel? = null
        // A cleared bit marks a defaulted property that was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw a_2.unexpectedNull("code", "code", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw a_2.unexpectedNull("desc", "desc", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    data = nullableCommentDataModelAdapter.fromJson(reader)
                    // data may be null; an explicit JSON null still clears bit 2 and is passed
                    // through as null.
                    mask = mask and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0, 1 and 2 sum to 7, so all three present leaves -1 - 7 = -8; the casts below hold
        // because a bit is cleared only after a non-null code or desc was stored.
        if (mask == -8) {
            // Every property was present, so the primary constructor is used.
            return PostCommentResultModel(
                code = code as Int,
                desc = desc as String,
                data = data
            )
        } else {
            // The synthetic constructor fills in the defaults of the missing properties.
            val localConstructor: Constructor<PostCommentResultModel> = this.constructorRef
                ?: PostCommentResultModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    CommentDataModel::class.java,
                    Int::class.javaPrimitiveType,
                    a_2.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For {"code":1} the mask is -2: bit 0 is cleared, so code keeps 1 while desc and data
            // take their defaults of empty text and null.
            return localConstructor.newInstance(
                code,
                desc,
                data,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("data")
        nullableCommentDataModelAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostCommentResultModel)"
    }
}
