/*
 * Converts RetainPaymentModel to and from a four-key JSON object, handing the nested charge_info
 * object to the adapter Moshi supplies for RetainChargeInfoModel. fromJson fills locals that start
 * at the model's defaults and skips unknown keys. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class RetainPaymentModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetainPaymentModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "charge_info",
            "content",
            "is_show",
            "title",
        )
    /**
     * Looked up once at construction; decoding charge_info therefore follows
     * RetainChargeInfoModel's own rules, including its failure on null inner fields.
     */
    private val nullableRetainChargeInfoModelAdapter = moshi.adapter<RetainChargeInfoModel>(RetainChargeInfoModel::class.java, emptySet(),"retainChargeInfoModel")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isShow")

    override fun fromJson(reader: JsonReader): RetainPaymentModel {
        var retainChargeInfoModel: RetainChargeInfoModel? = null
        var content = ""
        var isShow = false
        var title = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this@RetainPaymentModelJsonAdapter.options)) {
                // No null check here, unlike the other three keys, so whatever the nested adapter
                // returns, null included, is stored.
                0 -> retainChargeInfoModel =
                    nullableRetainChargeInfoModelAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("content", "content", reader)
                2 -> isShow = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("isShow", "is_show", reader)
                3 -> title = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, and content and title are both String, so swapping them would
        // compile and silently exchange the two values; the order must match the data class.
        return RetainPaymentModel(
            retainChargeInfoModel,
            content,
            isShow,
            title
        )
    }

    override fun toJson(writer: JsonWriter, value: RetainPaymentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("charge_info")
        // A null retainChargeInfoModel is passed straight to the nested adapter rather than
        // checked here.
        nullableRetainChargeInfoModelAdapter.toJson(writer, value.retainChargeInfoModel)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("is_show")
        booleanAdapter.toJson(writer, value.isShow)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RetainPaymentModel)"
}
