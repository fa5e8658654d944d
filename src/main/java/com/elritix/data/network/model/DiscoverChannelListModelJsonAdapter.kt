/*
 * Converts DiscoverChannelListModel to and from a JSON object whose only key is list. Reading
 * delegates the array to a list adapter for DiscoverChannelModel and skips any other key. A
 * missing list yields an empty one. Writing always emits the list key, even when the list is
 * empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class DiscoverChannelListModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverChannelListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * This list adapter is parameterised with DiscoverChannelModel, so each array element is read
     * through that type's adapter.
     */
    private val listOfDiscoverChannelModelAdapter: JsonAdapter<List<DiscoverChannelModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DiscoverChannelModel::class.java
            ), emptySet(), "list"
        )

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        var list: List<DiscoverChannelModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list is rejected. The exception names both the property and the JSON key.
                0 -> list = listOfDiscoverChannelModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                else -> {
                    // Unknown keys are skipped by name and value so that parsing continues with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other": 1} produces a model with an empty list.
        return DiscoverChannelListModel(
            list ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoverChannelListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDiscoverChannelModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelListModel").append(')')
    }
}
