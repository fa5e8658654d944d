/*
 * Converts BenefitsCardModel to and from JSON with 19 keys, using int, long, string and boolean
 * adapters according to each property's type. Reading seeds locals from a default-constructed
 * BenefitsCardModel, overwrites those whose keys appear, skips unknown keys and builds the model
 * positionally. Writing emits all 19 keys in the same order, defaults included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BenefitsCardModel under its @Json names: an absent key keeps the default, a JSON
 * null throws.
 */
class BenefitsCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsCardModel>() {
    /**
     * The when branches in fromJson are numbered by position in this list, so the order here and
     * there must move together. isExpire is matched exactly as written, in camel case.
     */
    private val options = JsonReader.Options.of("user_id", "start_time", "expiry_time", "status", "id", "prize_type", "prize_name", "reward_value", "valid_day", "reward_title", "prize_status", "desc", "img", "url", "title", "short_title", "action_name", "action", "isExpire")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)
    /**
     * Only start_time and expiry_time go through the long adapter; the other numbers are ints.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java)

    override fun fromJson(reader: JsonReader): BenefitsCardModel {
        // Requires BenefitsCardModel to be constructible with no arguments; its values are what
        // absent keys keep. Example: an object with id 5 and an unknown extra key gives prizeId 5,
        // skips extra and leaves all else at default.
        val defaults = BenefitsCardModel()
        var userId = defaults.userId
        var startTime = defaults.startTime
        var expiryTime = defaults.expiryTime
        var status = defaults.status
        var prizeId = defaults.prizeId
        var prizeType = defaults.prizeType
        var prizeName = defaults.prizeName
        var rewardValue = defaults.rewardValue
        var validDay = defaults.validDay
        var rewardTitle = defaults.rewardTitle
        var prizeStatus = defaults.prizeStatus
        var desc = defaults.desc
        var img = defaults.img
        var url = defaults.url
        var title = defaults.title
        var shortDesc = defaults.shortDesc
        var buttonText = defaults.buttonText
        var action = defaults.action
        var isExpire = defaults.isExpire
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                1 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                2 -> expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                3 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // The JSON id is the prize id and is stored as prizeId; user_id is a separate int.
                4 -> prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeId", "id", reader)
                5 -> prizeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeType", "prize_type", reader)
                6 -> prizeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeName", "prize_name", reader)
                7 -> rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                8 -> validDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDay", "valid_day", reader)
                9 -> rewardTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardTitle", "reward_title", reader)
                10 -> prizeStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeStatus", "prize_status", reader)
                11 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                12 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                13 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                14 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // short_title fills shortDesc and action_name fills buttonText, so the property
                // names differ from the keys.
                15 -> shortDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortDesc", "short_title", reader)
                16 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "action_name", reader)
                17 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                // isExpire must be a JSON boolean; a number or string there fails the read.
                18 -> isExpire = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpire", "isExpire", reader)
                else -> {
                    // Reached for -1, an unknown name that selectName left unconsumed; skipping
                    // both the name and the value keeps the next loop turn on a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow BenefitsCardModel's parameter order; if a key appears twice, its last
        // value is the one used.
        return BenefitsCardModel(userId, startTime, expiryTime, status, prizeId, prizeType, prizeName, rewardValue, validDay, rewardTitle, prizeStatus, desc, img, url, title, shortDesc, buttonText, action, isExpire)
    }

    override fun toJson(writer: JsonWriter, value: BenefitsCardModel?) {
        // Refuses a null model; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written as literals in the same order as options, so renaming a key means
        // editing both lists.
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("start_time")
        // Long values go through longAdapter so they are not narrowed to Int.
        longAdapter.toJson(writer, value.startTime)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        // prizeId goes back out under id, matching the read mapping.
        writer.name("id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_type")
        intAdapter.toJson(writer, value.prizeType)
        writer.name("prize_name")
        stringAdapter.toJson(writer, value.prizeName)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)
        writer.name("reward_title")
        stringAdapter.toJson(writer, value.rewardTitle)
        writer.name("prize_status")
        intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("short_title")
        // shortDesc and buttonText are written back under short_title and action_name.
        stringAdapter.toJson(writer, value.shortDesc)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("isExpire")
        booleanAdapter.toJson(writer, value.isExpire)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BenefitsCardModel)"
}
