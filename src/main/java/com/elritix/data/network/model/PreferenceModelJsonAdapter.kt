/*
 * Reads and writes PreferenceModel with Moshi and passes the array under the key list to a
 * BookLabelModel list adapter. The property has no default, so neither a mask nor reflection is
 * needed: fromJson either finds the key or fails.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class PreferenceModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfBookLabelModelAdapter: JsonAdapter<List<BookLabelModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookLabelModel::class.java),
                    emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceModel)"

    override fun fromJson(reader: JsonReader): PreferenceModel? {
        var listOfBookLabelModel: List<BookLabelModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than list are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here. A missing key is caught only after endObject,
                    // where missingProperty throws.
                    listOfBookLabelModel = listOfBookLabelModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                }
            }
        }
        reader.endObject()

        return PreferenceModel(
                listOfBookLabelModel ?: throw Util.missingProperty("list", "list", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes exactly one key, list, even when the list is empty.
        writer.beginObject()
        writer.name("list")
        listOfBookLabelModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
