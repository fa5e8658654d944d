/*
 * Converts BaseDataModel<T> to and from JSON, delegating the payload under "data" to whatever
 * adapter Moshi provides for the concrete T. fromJson reads keys in any order and skips unknown
 * ones. It throws when any of the three keys holds null, and it also throws when any key is
 * absent, because the model has no defaults and so the adapter uses no mask or reflective
 * constructor. toJson writes code, data and desc in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Type

class BaseDataModelJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<BaseDataModel<T>>() {

    /**
     * Moshi passes one type argument for each type parameter. Only one is accepted because
     * types[0] is what resolves the adapter for T.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "code"
    )

    /**
     * Built for types[0]; for example, a BaseDataModel<BatchSubscribeCountModel> gets the adapter
     * for that model here.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(
        types[0], emptySet(), "data"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "desc"
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BaseDataModel").append(')')
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BaseDataModel<T> {
        // These locals start as null so that after the loop, null can only mean the key never
        // appeared.
        var code: Int? = null
        var data: T? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)

                // A null payload is rejected even though T could be a nullable type, so a JSON
                // "data": null always fails to parse.
                1 -> data =
                    tNullableAnyAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )

                2 -> desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "desc",
                    "desc",
                    reader
                )
            }
        }
        reader.endObject()
        // The elvis throws distinguish an absent key (missingProperty) from the null-value errors
        // thrown inside the loop.
        return BaseDataModel(
            code = code ?: throw missingProperty("code", "code", reader),
            data = data ?: throw missingProperty("data_", "data", reader),
            desc = desc ?: throw missingProperty("desc", "desc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BaseDataModel<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        // The payload is written by the same T adapter used for reading, so both directions stay
        // symmetric.
        tNullableAnyAdapter.toJson(writer, value.data)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
