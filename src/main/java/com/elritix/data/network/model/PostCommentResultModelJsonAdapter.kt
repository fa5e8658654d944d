/*
 * Converts PostCommentResultModel to and from a JSON object with "code", "desc" and "data". Keys
 * are matched by index, and each key found clears its bit in mask. The final mask chooses between
 * the direct constructor, used when all three keys were present, and a cached reflective defaults
 * constructor that fills in the missing ones. toJson writes all three names in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PostCommentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentResultModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    /**
     * Declared nullable, so a JSON null for "data" decodes to null instead of throwing.
     */
    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> =
        moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PostCommentResultModel>? = null

    override fun fromJson(reader: JsonReader): PostCommentResultModel = try {
        reader.beginObject()
        var code: Int? = 0
        var desc: String? = null
        var data: CommentDataModel? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("code", "code", reader)
                    } else {
                        code = _value
                        mask = mask and 1.inv()
                    }
                }
                1 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("desc", "desc", reader)
                    } else {
                        desc = _value
                        mask = mask and 2.inv()
                    }
                }
                // Unlike code and desc, a null is accepted here and still clears bit 2, so an
                // explicit null and a missing key both leave data null.
                2 -> {
                    data = nullableCommentDataModelAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. For {"code": 200} only bit 0 is cleared, so mask is
        // -2 and the fallback constructor sets desc to "" and data to null from the class
        // defaults.
        if (mask == -8) {
            PostCommentResultModel(
                code = code!!,
                desc = desc!!,
                data = data
            )
        } else {
            val localConstructor: Constructor<PostCommentResultModel> = this.constructorRef ?:
            PostCommentResultModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                    CommentDataModel::class.java, Int::class.java, DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            // Unset mask bits make the constructor ignore the null desc or data passed here and
            // use the defaults instead.
            localConstructor.newInstance(code, desc, data, mask, null)
        }
    } catch (t: Throwable) {
        throw t
    }

    override fun toJson(writer: JsonWriter, value_: PostCommentResultModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("data")
        // For a null data the nullable adapter writes a JSON null; whether the "data" name is kept
        // depends on the writer's serializeNulls setting.
        nullableCommentDataModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PostCommentResultModel").append(')')
    }
}
