/*
 * Turns one JSON object into a RewardDetailModel and back. fromJson seeds one local per property
 * from a default instance and overwrites a local for each recognized key. It builds the model
 * once, after the object ends. toJson writes all seven keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RewardDetailModel under its @Json names: an absent key keeps the default, a JSON
 * null throws.
 */
class RewardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailModel>() {
    /**
     * The order fixes the indexes returned by selectName: "cost_time" is 1 and so sets costTime.
     * Adding a key means extending both this list and the when.
     */
    private val options = JsonReader.Options.of("id", "cost_time", "cost_coin", "cost_premium", "book_id", "book_name", "prize_desc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        // The default instance supplies the value of any key the JSON leaves out; an object with
        // only "id" keeps every other default.
        val defaults = RewardDetailModel()
        var id = defaults.id
        var costTime = defaults.costTime
        var costCoin = defaults.costCoin
        var costPremium = defaults.costPremium
        var bookId = defaults.bookId
        var bookName = defaults.bookName
        var prizeDesc = defaults.prizeDesc
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Int fields go through the Int adapter, so a number with a fraction or beyond the
                // Int range fails here rather than being cut.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> costTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime", "cost_time", reader)
                2 -> costCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costCoin", "cost_coin", reader)
                3 -> costPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costPremium", "cost_premium", reader)
                4 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                5 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                6 -> prizeDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeDesc", "prize_desc", reader)
                else -> {
                    // Unknown keys are skipped, name and then value, since selectName leaves an
                    // unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, and four of them are Int, so a reordering of
        // RewardDetailModel's parameters could still compile while putting values into the wrong
        // properties.
        return RewardDetailModel(id, costTime, costCoin, costPremium, bookId, bookName, prizeDesc)
    }

    override fun toJson(writer: JsonWriter, value: RewardDetailModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.prizeDesc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RewardDetailModel)"
}
