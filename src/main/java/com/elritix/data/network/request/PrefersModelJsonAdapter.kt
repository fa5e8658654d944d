/*
 * Converts PrefersModel to and from JSON with the keys select_type, section and select.
 * PrefersModel declares no defaults, so fromJson needs no mask and no reflective constructor. It
 * collects the three values in nullable locals and throws on a JSON null as soon as one is read.
 * After the object ends, it throws a missing-property error if any key never appeared. The select
 * list is parsed through a List<PrefersItemModel> adapter requested from the same Moshi instance.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("select_type","section","select")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "selectType")
    /**
     * The parameterized type lets Moshi build a list adapter that handles each element with the
     * PrefersItemModel adapter.
     */
    private val listOfPrefersItemModelAdapter: JsonAdapter<List<PrefersItemModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PrefersItemModel::class.java),
                    emptySet(), "select")
    override fun fromJson(reader: JsonReader): PrefersModel {
        var selectType: Int? = null
        var section: Int? = null
        var select: List<PrefersItemModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values. A duplicate key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> selectType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectType", "select_type", reader)
                1 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                        "section", reader)
                2 -> select = listOfPrefersItemModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("select", "select", reader)

            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names
        // select_type first.
        return PrefersModel(
                selectType ?: throw Util.missingProperty("selectType", "select_type", reader),
                section ?: throw Util.missingProperty("section", "section", reader),
                select ?: throw Util.missingProperty("select", "select", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrefersModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("select_type")
        intAdapter.toJson(writer, value_.selectType)
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("select")
        listOfPrefersItemModelAdapter.toJson(writer, value_.select)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrefersModel)"
    }
}
