/*
 * Converts AdConfigModel to and from JSON with 17 keys. Each value is read into a local that
 * starts from a default-constructed AdConfigModel, and the model is built from those locals once
 * the object ends. Writing emits every key in one fixed order, defaults included. Several keys
 * differ from their property names, and that mapping lives only in the when branches and the
 * writer.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes AdConfigModel under its @Json names: an absent key keeps the default, a JSON
 * null throws.
 */
class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {
    /**
     * Order matters: selectName returns the key's position here, and the when branches in fromJson
     * are numbered to match, so inserting a key shifts every later branch.
     */
    private val options = JsonReader.Options.of("advertis_id", "platform", "advertis_page", "advertis_page_title", "advertis_desc", "reward", "show_num", "loop_time", "origin_show_num", "version_id", "id", "show_book_num", "reward_dedicated_premium", "advertis_type", "next_ad_interval_time", "loop_company", "loop_chapter")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    /**
     * Shared by the eleven numeric keys; the six text keys use stringAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)

    override fun fromJson(reader: JsonReader): AdConfigModel {
        // Needs AdConfigModel to have a no-argument constructor, whose values are what an absent
        // key keeps. Example: an object with only platform yields defaults everywhere else.
        val defaults = AdConfigModel()
        var id = defaults.id
        var platform = defaults.platform
        var page = defaults.page
        var pageTitle = defaults.pageTitle
        var desc = defaults.desc
        var reward = defaults.reward
        var showNum = defaults.showNum
        var interval = defaults.interval
        var totalNum = defaults.totalNum
        var versionId = defaults.versionId
        var pageId = defaults.pageId
        var showBookNum = defaults.showBookNum
        var dedicatedPremium = defaults.dedicatedPremium
        var advertisType = defaults.advertisType
        var nextAdIntervalTime = defaults.nextAdIntervalTime
        var loopUnit = defaults.loopUnit
        var loopNum = defaults.loopNum
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // advertis_id fills id, while the plain id key (index 10) fills pageId; keep them
                // apart when editing.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "advertis_id", reader)
                1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                2 -> page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "advertis_page", reader)
                3 -> pageTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageTitle", "advertis_page_title", reader)
                4 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "advertis_desc", reader)
                5 -> reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                6 -> showNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showNum", "show_num", reader)
                // loop_time is read as interval, and origin_show_num in the next branch as
                // totalNum.
                7 -> interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "loop_time", reader)
                8 -> totalNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalNum", "origin_show_num", reader)
                9 -> versionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId", "version_id", reader)
                10 -> pageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "id", reader)
                11 -> showBookNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                12 -> dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedicatedPremium", "reward_dedicated_premium", reader)
                13 -> advertisType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertisType", "advertis_type", reader)
                14 -> nextAdIntervalTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextAdIntervalTime", "next_ad_interval_time", reader)
                // loop_company is a string stored as loopUnit, and loop_chapter an int stored as
                // loopNum.
                15 -> loopUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopUnit", "loop_company", reader)
                16 -> loopNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopNum", "loop_chapter", reader)
                else -> {
                    // selectName returned -1 and left the name unconsumed, so skipping the name
                    // and then the value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional arguments follow AdConfigModel's parameter order; if a key appears twice,
        // only its last value reaches here.
        return AdConfigModel(id, platform, page, pageTitle, desc, reward, showNum, interval, totalNum, versionId, pageId, showBookNum, dedicatedPremium, advertisType, nextAdIntervalTime, loopUnit, loopNum)
    }

    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        // A null model is refused; callers that want null written must wrap the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Key names are written as literals rather than taken from options, so a renamed key must
        // be changed in both places.
        writer.name("advertis_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, value.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, value.showNum)
        writer.name("loop_time")
        intAdapter.toJson(writer, value.interval)
        writer.name("origin_show_num")
        intAdapter.toJson(writer, value.totalNum)
        writer.name("version_id")
        intAdapter.toJson(writer, value.versionId)
        writer.name("id")
        intAdapter.toJson(writer, value.pageId)
        writer.name("show_book_num")
        intAdapter.toJson(writer, value.showBookNum)
        writer.name("reward_dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("advertis_type")
        intAdapter.toJson(writer, value.advertisType)
        writer.name("next_ad_interval_time")
        intAdapter.toJson(writer, value.nextAdIntervalTime)
        writer.name("loop_company")
        stringAdapter.toJson(writer, value.loopUnit)
        writer.name("loop_chapter")
        intAdapter.toJson(writer, value.loopNum)
        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AdConfigModel)"
}
