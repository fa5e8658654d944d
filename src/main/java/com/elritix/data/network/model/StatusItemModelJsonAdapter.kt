/*
 * Converts StatusItemModel to and from a two-key JSON object. fromJson collects status and
 * status_name through shared Int and String adapters and builds the model only once both were
 * seen. toJson writes them back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class StatusItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusItemModel>() {
    /**
     * Indexes 0 and 1 from selectName pick the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "statusId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "statusName")

    /**
     * Neither property has a default, so no mask or reflective constructor is needed. A null value
     * throws unexpectedNull as soon as it is read, an absent key throws missingProperty after
     * endObject, and unknown keys are skipped.
     */
    public override fun fromJson(reader: JsonReader): StatusItemModel {
        var statusId: Int? = null
        var statusName: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("statusId", "status", reader)
                1 -> statusName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("statusName", "status_name", reader)
            }
        }
        reader.endObject()
        return StatusItemModel(statusId ?: throw MoshiUtil.missingProperty("statusId", "status", reader), statusName ?: throw MoshiUtil.missingProperty("statusName",
                "status_name", reader))
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to allow it.
     */
    public override fun toJson(writer: JsonWriter, value: StatusItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.statusId)
        writer.name("status_name")
        stringAdapter.toJson(writer, value.statusName)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(")
            append("StatusItemModel")
            append(')')
        }
}
