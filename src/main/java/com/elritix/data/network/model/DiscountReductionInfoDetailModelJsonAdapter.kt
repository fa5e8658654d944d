/*
 * Converts DiscountReductionInfoDetailModel to and from a JSON object with the keys reduction_coin
 * and date. Reading makes one pass over the object and sets zero for any key that is absent.
 * Writing always emits both keys in a fixed order. A single Int adapter, fetched from the Moshi
 * instance at construction, serves both fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class DiscountReductionInfoDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountReductionInfoDetailModel>() {
    /**
     * Indexes here must match the when branches in fromJson: 0 is reduction_coin and 1 is date.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reduction_coin", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "reductionCoin"
    )

    override fun fromJson(reader: JsonReader): DiscountReductionInfoDetailModel {
        var reductionCoin: Int? = null
        var date: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key falls back to 0
                // below. If a key repeats, its later value wins.
                0 -> reductionCoin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "reductionCoin",
                    "reduction_coin",
                    reader
                )
                1 -> date = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "date",
                    "date",
                    reader
                )
                else -> {
                    // selectName gives -1 for an unknown key without consuming it, so both the
                    // name and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"reduction_coin": 5, "extra": 1} gives reductionCoin 5 and date 0.
        return DiscountReductionInfoDetailModel(
            reductionCoin ?: 0,
            date ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountReductionInfoDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.reductionCoin)
        writer.name("date")
        intAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("DiscountReductionInfoDetailModel").append(')')
    }
}
