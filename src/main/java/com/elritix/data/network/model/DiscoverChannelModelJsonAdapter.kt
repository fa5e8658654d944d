/*
 * Converts DiscoverChannelModel to and from a JSON object with the keys channel_id and name.
 * Reading makes one pass over the object and uses a single String adapter for both fields. Unknown
 * keys are skipped, and absent keys become empty strings. Writing emits both keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class DiscoverChannelModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverChannelModel>() {
    /**
     * Index 0 maps to channel_id and index 1 to name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")

    override fun fromJson(reader: JsonReader): DiscoverChannelModel {
        reader.beginObject()
        var channelId: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null channel_id or name throws instead of becoming an empty string, so only
                // omitted keys use the default.
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("channelId", "channel_id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                else -> {
                    // The reader does not consume an unmatched name, so it is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"channel_id": "a"} gives channelId "a" and name "".
        return DiscoverChannelModel(
            channelId ?: "",
            name ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoverChannelModel?) {
        // A null model throws here. Callers must wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelModel").append(')')
    }
}
