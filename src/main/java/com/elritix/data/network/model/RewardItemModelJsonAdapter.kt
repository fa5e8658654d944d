/*
 * Turns one JSON object into a RewardItemModel and back; its property names equal the JSON keys,
 * so no renaming happens. fromJson fills locals from a default instance and replaces them per
 * recognized key, the last occurrence winning. It calls the constructor once at the end. toJson
 * writes all five keys in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RewardItemModel under its @Json names: an absent key keeps the default, a JSON
 * null throws.
 */
class RewardItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardItemModel>() {
    /**
     * The index of each key here picks the branch in fromJson, so the two must change together.
     */
    private val options = JsonReader.Options.of("prize_id", "desc", "value", "coin_name", "img")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): RewardItemModel {
        val defaults = RewardItemModel()
        var prize_id = defaults.prize_id
        var desc = defaults.desc
        var value = defaults.value
        var coin_name = defaults.coin_name
        var img = defaults.img
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prize_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prize_id", "prize_id", reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                // This local named value holds the JSON "value" field; it is separate from
                // toJson's parameter of the same name.
                2 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
                3 -> coin_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin_name", "coin_name", reader)
                4 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, three of them String, so they must follow
        // RewardItemModel's parameter order.
        return RewardItemModel(prize_id, desc, value, coin_name, img)
    }

    override fun toJson(writer: JsonWriter, value: RewardItemModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prize_id)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("value")
        // value.value is the model's own value field, read from the parameter that is also called
        // value.
        intAdapter.toJson(writer, value.value)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coin_name)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RewardItemModel)"
}
