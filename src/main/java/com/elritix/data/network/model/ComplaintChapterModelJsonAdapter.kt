/*
 * Maps ComplaintChapterModel to and from a JSON object with the keys code, desc and data, passing
 * the nested data object to the adapter Moshi supplies for ComplaintChapterDataModel. code and
 * desc have defaults and are tracked in mask bits 0 and 1. data has no default, so it never
 * touches the mask and is required on both construction paths. The direct constructor is used when
 * both defaulted keys appeared; otherwise a reflected default-arguments constructor, cached in
 * constructorRef, is used.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ComplaintChapterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComplaintChapterModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    /**
     * Nested data objects are parsed by whatever adapter Moshi returns for
     * ComplaintChapterDataModel.
     */
    private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel> =
        moshi.adapter(ComplaintChapterDataModel::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterModel>? = null

    override fun fromJson(reader: JsonReader): ComplaintChapterModel {
        var code: Int? = 0
        var desc: String? = null
        var data: ComplaintChapterDataModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("code",
                        "code",
                        reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("desc",
                        "desc",
                        reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // A JSON null for data throws here. An absent data key is caught by the checks
                    // when the model is built. Both errors use the property name data_.
                    data = complaintChapterDataModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.missingProperty("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // Missing properties are filled in by the synthetic default-arguments constructor.
        return if (mask0 == -4) {
            // -4 is -1 with bits 0 and 1 cleared, meaning both code and desc were read. For
            // example, a body with only data leaves mask0 at -1, so the reflected path supplies
            // both defaults.
            ComplaintChapterModel(code!!,
                desc!!,
                data ?: throw MoshiUtil.missingProperty("data_", "data", reader))
        } else {
            val localConstructor: Constructor<ComplaintChapterModel> = this.constructorRef
                ?: ComplaintChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java,
                    ComplaintChapterDataModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 marks the defaulted parameters, and the trailing null fills the marker
            // parameter of the synthetic constructor.
            localConstructor.newInstance(code,
                desc,
                data ?: throw MoshiUtil.missingProperty("data_", "data", reader),
                mask0,
                null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ComplaintChapterModel?
    ): Unit {
        if (value_ == null) {
            // Callers that may hold a null model should wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("data")
        complaintChapterDataModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ComplaintChapterModel)"
}
