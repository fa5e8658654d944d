/*
 * Converts DedicatedCouponInfoModel to and from a JSON object with "code", "data" and "desc" keys.
 * No property has a default, so fromJson needs no mask and no reflection. It reads the three keys
 * in any order, skips any others and calls the constructor directly, throwing if a key is missing
 * or null. The nested "data" object is read and written by whatever adapter the Moshi instance
 * supplies for DedicatedDataModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
class DedicatedCouponInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedCouponInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "code"
    )

    private val dedicatedDataModelAdapter: JsonAdapter<DedicatedDataModel> = moshi.adapter<DedicatedDataModel>(
        DedicatedDataModel::class.java,
        emptySet(), "data"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "desc"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DedicatedCouponInfoModel)"

    override fun fromJson(reader: JsonReader): DedicatedCouponInfoModel {
        reader.beginObject()
        var code: Int? = null
        // The local variable has a trailing underscore, and error messages report the property as
        // "data_" while naming the JSON key as "data".
        var `data_`: DedicatedDataModel? = null
        var desc: String? = null
        // A key seen twice keeps its last value. An empty object fails at the first
        // missing-property check, the one for code.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw MoshiUtil.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    `data_` = dedicatedDataModelAdapter.fromJson(reader)
                    if (`data_` == null) {
                        throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    }
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The Elvis throws run in argument order, so when several keys are missing the error names
        // code first, then data, then desc.
        return DedicatedCouponInfoModel(
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                `data` = `data_` ?: throw MoshiUtil.missingProperty("data_", "data", reader),
                desc = desc ?: throw MoshiUtil.missingProperty("desc", "desc", reader)
        )
    }

    /**
     * A null value throws before anything is written; otherwise the adapter writes code, data and
     * desc in that order.
     */
    override fun toJson(writer: JsonWriter, value: DedicatedCouponInfoModel?): Unit = (value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, code)
        writer.name("data")
        dedicatedDataModelAdapter.toJson(writer, `data`)
        writer.name("desc")
        stringAdapter.toJson(writer, desc)
        writer.endObject()
    }
}
