/*
 * Converts AdConfigItemModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * starts from default values, matches each key against the options table and overwrites the
 * matching local. It skips unknown keys. Delegate String, Int and Long adapters come from the
 * supplied Moshi instance. toJson always writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdConfigItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigItemModel>() {
    /**
     * Each key's position here is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "display", "refresh_time", "ad_id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "display")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "refreshTime")

    override fun fromJson(reader: JsonReader): AdConfigItemModel {
        var itemId = ""
        var display = 0
        var refreshTime = 0L
        var adId = ""
        // These starting values equal the data class defaults, so a missing key keeps them; for
        // example {"display":2} yields id "", display 2, refreshTime 0, adId "", type 1.
        var adType = 1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws instead of falling back to the
                // default.
                0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> display = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display", reader)
                2 -> refreshTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshTime", "refresh_time", reader)
                3 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "ad_id", reader)
                4 -> adType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                else -> {
                    // For an unrecognised key, selectName returns -1, and both the name and its
                    // value must be consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AdConfigItemModel(
            id = itemId,
            display = display,
            refreshTime = refreshTime,
            adId = adId,
            type = adType
        )
    }

    override fun toJson(writer: JsonWriter, value: AdConfigItemModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("display")
        intAdapter.toJson(writer, value.display)
        writer.name("refresh_time")
        longAdapter.toJson(writer, value.refreshTime)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Yields "GeneratedJsonAdapter(AdConfigItemModel)"; the 47 only sets the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter")
        append("(")
        append("AdConfigItemModel")
        append(")")
    }
}
