/*
 * Maps StatusItemModel to and from a JSON object whose keys status and status_name differ from the
 * property names statusId and statusName. fromJson reads into nullable locals, skips keys not in
 * options, and requires both values to be present and non-null. toJson writes them back under the
 * JSON keys.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.util.Objects

internal class StatusItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusItemModel>() {

    /**
     * The position in this list decides the selectName index: 0 for status and 1 for status_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "statusId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "statusName"
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StatusItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): StatusItemModel {
        var statusId: Int? = null
        var statusName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws through unexpectedNull, naming both the property and
                    // its JSON key.
                    statusId = intAdapter.fromJson(reader)
                    if (statusId == null) {
                        throw MoshiUtil.unexpectedNull("statusId", "status", reader)
                    }
                }
                1 -> {
                    statusName = stringAdapter.fromJson(reader)
                    if (statusName == null) {
                        throw MoshiUtil.unexpectedNull("statusName", "status_name", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the object is closed. For example, {"status":2}
        // reads statusId 2 and then throws for the missing status_name.
        return StatusItemModel(
            statusId = statusId ?: throw MoshiUtil.missingProperty("statusId", "status", reader),
            statusName = statusName ?: throw MoshiUtil.missingProperty("statusName", "status_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatusItemModel?) {
        val model: StatusItemModel = Objects.requireNonNull<StatusItemModel>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys are written in a fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, model.statusId)
        writer.name("status_name")
        stringAdapter.toJson(writer, model.statusName)
        writer.endObject()
    }
}
