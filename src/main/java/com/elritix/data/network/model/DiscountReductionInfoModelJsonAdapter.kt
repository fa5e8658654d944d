/*
 * Converts DiscountReductionInfoModel to and from JSON, with the keys total_reduction_coin,
 * total_reduction_chapter, total and data. Reading makes one pass over the object. It routes the
 * three integers through a shared Int adapter and hands the data array to a list adapter, which
 * reads each element as a DiscountReductionInfoDetailModel. Missing keys become 0 or an empty
 * list. Writing emits all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class DiscountReductionInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountReductionInfoModel>() {
    /**
     * Indexes 0 to 3 here line up with the branches in fromJson, so reordering these names would
     * assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_reduction_coin", "total_reduction_chapter",
        "total", "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "totalReductionCoin"
    )

    /**
     * This adapter is built from the List<DiscountReductionInfoDetailModel> type, so Moshi
     * supplies the element adapter for each entry of the array.
     */
    private val listOfDiscountReductionInfoDetailModelAdapter:
            JsonAdapter<List<DiscountReductionInfoDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DiscountReductionInfoDetailModel::class.java
            ), emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): DiscountReductionInfoModel {
        var totalReductionCoin: Int? = null
        var totalReductionChapter: Int? = null
        var total: Int? = null
        var data: List<DiscountReductionInfoDetailModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for any key throws a data exception naming both the property and
                // the JSON key; only an absent key falls back to a default.
                0 -> totalReductionCoin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "totalReductionCoin",
                    "total_reduction_coin", reader
                )
                1 -> totalReductionChapter = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "totalReductionChapter",
                    "total_reduction_chapter", reader
                )
                2 -> total = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "total", "total",
                    reader
                )
                // A present but empty array yields an empty list, while a null array throws.
                3 -> data = listOfDiscountReductionInfoDetailModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                else -> {
                    // An unmatched key is left unconsumed by selectName, so its name and value are
                    // skipped here before the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"total": 3, "data": []} gives totalReductionCoin 0, totalReductionChapter 0,
        // total 3 and an empty data list.
        return DiscountReductionInfoModel(
            totalReductionCoin ?: 0,
            totalReductionChapter ?: 0,
            total ?: 0,
            data ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountReductionInfoModel?) {
        // Writing a null model is refused. Callers that need null output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value.totalReductionCoin)
        writer.name("total_reduction_chapter")
        intAdapter.toJson(writer, value.totalReductionChapter)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("data")
        listOfDiscountReductionInfoDetailModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DiscountReductionInfoModel").append(')')
    }
}
