/*
 * Turns an AdConfigModel into a JSON object and back under the server's key names. fromJson starts
 * from a default model and, for each recognised key with a non-null value, replaces one field
 * through copy, so absent keys keep their defaults and unknown keys are skipped. toJson writes
 * every field, in the same order as the options table.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [AdConfigModel]; a key that is absent or null keeps the field's default.
 */
class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {

    /**
     * The position of each name is the index selectName returns and the when in fromJson matches
     * on, so a name can only be added or moved together with its branch. Note that "advertis_id"
     * feeds id while "id" feeds pageId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advertis_id", "platform", "advertis_page", "advertis_page_title", "advertis_desc",
        "reward", "show_num", "loop_time", "origin_show_num", "version_id", "id", "show_book_num",
        "reward_dedicated_premium", "advertis_type", "next_ad_interval_time", "loop_company",
        "loop_chapter"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    /**
     * Reads a JSON number into a non-null Int; the null check before each read is what keeps the
     * !! calls from failing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!)

    override fun toString(): String = "GeneratedJsonAdapter(AdConfigModel)"

    override fun fromJson(reader: JsonReader): AdConfigModel {
        var model = AdConfigModel()
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                // Both the unknown name and its value must be consumed, or the reader would stand
                // on the value when the loop asks for the next name.
                reader.skipName()
                reader.skipValue()
                continue
            }
            // A null value is skipped, leaving the field as it was; for example {"reward": null}
            // keeps reward at its default.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                continue
            }
            // Each key builds a new copy, so a key that appears twice is read twice and the later
            // value wins: "show_num":1 then "show_num":3 gives 3.
            model = when (index) {
                0 -> model.copy(id = stringAdapter.fromJson(reader)!!)
                1 -> model.copy(platform = stringAdapter.fromJson(reader)!!)
                2 -> model.copy(page = stringAdapter.fromJson(reader)!!)
                3 -> model.copy(pageTitle = stringAdapter.fromJson(reader)!!)
                4 -> model.copy(desc = stringAdapter.fromJson(reader)!!)
                5 -> model.copy(reward = intAdapter.fromJson(reader)!!)
                6 -> model.copy(showNum = intAdapter.fromJson(reader)!!)
                7 -> model.copy(interval = intAdapter.fromJson(reader)!!)
                8 -> model.copy(totalNum = intAdapter.fromJson(reader)!!)
                9 -> model.copy(versionId = intAdapter.fromJson(reader)!!)
                10 -> model.copy(pageId = intAdapter.fromJson(reader)!!)
                11 -> model.copy(showBookNum = intAdapter.fromJson(reader)!!)
                12 -> model.copy(dedicatedPremium = intAdapter.fromJson(reader)!!)
                13 -> model.copy(advertisType = intAdapter.fromJson(reader)!!)
                14 -> model.copy(nextAdIntervalTime = intAdapter.fromJson(reader)!!)
                // The else branch below takes the only index left, 16, which is "loop_chapter".
                15 -> model.copy(loopUnit = stringAdapter.fromJson(reader)!!)
                else -> model.copy(loopNum = intAdapter.fromJson(reader)!!)
            }
        }
        reader.endObject()
        return model
    }

    /**
     * Null is refused here; a nullable value needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advertis_id").value(value.id)
        writer.name("platform").value(value.platform)
        writer.name("advertis_page").value(value.page)
        writer.name("advertis_page_title").value(value.pageTitle)
        writer.name("advertis_desc").value(value.desc)
        writer.name("reward").value(value.reward)
        writer.name("show_num").value(value.showNum)
        writer.name("loop_time").value(value.interval)
        writer.name("origin_show_num").value(value.totalNum)
        writer.name("version_id").value(value.versionId)
        writer.name("id").value(value.pageId)
        writer.name("show_book_num").value(value.showBookNum)
        writer.name("reward_dedicated_premium").value(value.dedicatedPremium)
        writer.name("advertis_type").value(value.advertisType)
        writer.name("next_ad_interval_time").value(value.nextAdIntervalTime)
        writer.name("loop_company").value(value.loopUnit)
        writer.name("loop_chapter").value(value.loopNum)
        writer.endObject()
    }
}
