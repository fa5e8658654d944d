/*
 * Reads and writes DialogEventModel as a JSON object. fromJson matches each key against a fixed
 * option list, decodes its value with a shared Int or String adapter into a nullable local, then
 * builds the model with 0 or an empty string for any key never seen. toJson writes all nine keys
 * in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DialogEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogEventModel>() {

    /**
     * Each key's position here is the index selectName returns, and the when branches in fromJson
     * depend on this exact order, so adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "prize_id",
            "prize_name",
            "prize_condition",
            "reward_value",
            "valid_day",
            "prize_status",
            "desc",
            "event_id",
            "img"
        )

    /**
     * Shared by all five Int properties; the name passed is only the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "prizeId"
    )

    /**
     * Shared by all four String properties in the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "prizeName"
    )

    override fun fromJson(reader: JsonReader): DialogEventModel {
        var prizeId: Int? = null
        var prizeName: String? = null
        var prizeCondition: String? = null
        var rewardValue: Int? = null
        var validDay: Int? = null
        var prizeStatus: Int? = null
        var desc: String? = null
        var eventId: Int? = null
        var img: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and overwrites its earlier value, so the last
            // occurrence wins.
            when (reader.selectName(this.options)) {
                // Unknown key: skip both the name and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present must decode to a non-null value; a null result throws from
                // Util.unexpectedNull, naming both the Kotlin property and the JSON key.
                0 -> prizeId = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prizeId", "prize_id", reader)

                1 -> prizeName = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prizeName", "prize_name", reader)

                2 -> prizeCondition = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prizeCondition", "prize_condition", reader)

                3 -> rewardValue = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)

                4 -> validDay = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validDay", "valid_day", reader)

                5 -> prizeStatus = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prizeStatus", "prize_status", reader)

                6 -> desc = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)

                7 -> eventId = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventId", "event_id", reader)

                8 -> img = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("img", "img", reader)
            }
        }
        reader.endObject()
        // Keys never seen fall back to the data class defaults; for example {"prize_id": 5, "img":
        // "a"} yields prizeId 5, img "a", and 0 or an empty string for the other seven.
        return DialogEventModel(
            prizeId = prizeId ?: 0,
            prizeName = prizeName ?: "",
            prizeCondition = prizeCondition ?: "",
            rewardValue = rewardValue ?: 0,
            validDay = validDay ?: 0,
            prizeStatus = prizeStatus ?: 0,
            desc = desc ?: "",
            eventId = eventId ?: 0,
            img = img ?: ""
        )
    }

    /**
     * A null model is rejected outright; writing null needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: DialogEventModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are written too, so a model read from an object with missing keys comes back
        // out with those keys as 0 or empty strings.
        writer.beginObject()
        writer.name("prize_id")
        this.intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_name")
        this.stringAdapter.toJson(writer, value.prizeName)
        writer.name("prize_condition")
        this.stringAdapter.toJson(writer, value.prizeCondition)
        writer.name("reward_value")
        this.intAdapter.toJson(writer, value.rewardValue)
        writer.name("valid_day")
        this.intAdapter.toJson(writer, value.validDay)
        writer.name("prize_status")
        this.intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("event_id")
        this.intAdapter.toJson(writer, value.eventId)
        writer.name("img")
        this.stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DialogEventModel)"
    }

}
