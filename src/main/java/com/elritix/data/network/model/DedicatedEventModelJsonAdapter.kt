/*
 * Reads and writes DedicatedEventModel as a flat JSON object of three integers using Moshi. One
 * shared int adapter serves all three fields. fromJson collects each value into a nullable local
 * so that a key absent from the input can be told apart from one that is present.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class DedicatedEventModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DedicatedEventModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("event_id", "prize_id", "prize_value")

    /**
     * A single adapter is reused for every field because all three share the type Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "eventId")

    override fun toString(): String = "GeneratedJsonAdapter(DedicatedEventModel)"

    override fun fromJson(reader: JsonReader): DedicatedEventModel {
        reader.beginObject()

        // The locals start at null to mean "not yet seen", so a 0 in the JSON still counts as a
        // real value.
        var eventId: Int? = null
        var prizeId: Int? = null
        var prizeValue: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any field is rejected here rather than being turned into 0.
                0 -> eventId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "eventId", "event_id",
                        reader
                    )
                1 -> prizeId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "prizeId", "prize_id",
                        reader
                    )
                2 -> prizeValue = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "prizeValue", "prize_value",
                        reader
                    )
            }
        }

        reader.endObject()
        // Every field is required, so for example {"event_id":1,"prize_id":2} fails on prize_value
        // with missingProperty.
        return DedicatedEventModel(
            eventId = eventId ?: throw MoshiUtil.missingProperty("eventId", "event_id", reader),
            prizeId = prizeId ?: throw MoshiUtil.missingProperty("prizeId", "prize_id", reader),
            prizeValue = prizeValue ?: throw MoshiUtil.missingProperty("prizeValue", "prize_value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DedicatedEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always writes all three keys in this fixed order, whatever order the input used.
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prizeId)
        writer.name("prize_value")
        intAdapter.toJson(writer, value_.prizeValue)
        writer.endObject()
    }
}
