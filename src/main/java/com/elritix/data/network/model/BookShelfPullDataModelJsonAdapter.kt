/*
 * Converts BookShelfPullDataModel to and from JSON using a Boolean adapter and a list adapter.
 * fromJson applies the defaults itself, false for the flag and an empty list for the entries,
 * instead of going through a defaults constructor. It throws on explicit JSON nulls. toJson always
 * writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class BookShelfPullDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookShelfPullDataModel>() {
    /**
     * Index 0 is is_first_pull and index 1 is list, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFirstPull")
    private val listOfAudioBookShelfModelAdapter: JsonAdapter<List<AudioBookShelfModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AudioBookShelfModel::class.java
            ), emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): BookShelfPullDataModel {
        var isFirstPull = false
        // Stays null only when the "list" key is missing. It is replaced by an empty list when the
        // model is built.
        var list: List<AudioBookShelfModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values.
                    reader.skipValue()
                }
                0 -> isFirstPull = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "isFirstPull",
                        "is_first_pull",
                        reader
                    )
                // The error names the property "data_" together with the JSON key "list".
                1 -> list = listOfAudioBookShelfModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "data_",
                        "list",
                        reader
                    )
            }
        }
        reader.endObject()
        // For {"is_first_pull":true}, this yields isFirstPull = true and data = an empty list.
        return BookShelfPullDataModel(isFirstPull = isFirstPull, data = list ?: emptyList())
    }

    override fun toJson(writer: JsonWriter, value: BookShelfPullDataModel?) {
        if (value == null) {
            // A null value is rejected; nullable writes need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value.isFirstPull)
        writer.name("list")
        listOfAudioBookShelfModelAdapter.toJson(writer, value!!.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BookShelfPullDataModel").append(')')
    }
}
