/*
 * Converts a JSON object with the keys vip_book (int) and value_name (string) to and from
 * IsVipBookModel, using Moshi's streaming reader and writer. fromJson collects both keys in any
 * order into nullable locals and builds the model only after the object closes. toJson writes both
 * keys in a fixed order. The options table and the two delegate adapters are built once per
 * adapter instance and serve both directions.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class IsVipBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<IsVipBookModel>() {
    /**
     * selectName returns the index into this list: 0 for vip_book, 1 for value_name, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vip_book", "value_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "vipBook"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "valueName"
    )

    override fun fromJson(reader: JsonReader): IsVipBookModel {
        reader.beginObject()

        var vipBook: Int? = null
        var valueName: String? = null
        // Keys may arrive in any order, and a key seen twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> vipBook = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "vipBook",
                    "vip_book",
                    reader
                )

                1 -> valueName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "valueName",
                    "value_name",
                    reader
                )
            }
        }
        reader.endObject()
        // Neither property has a default, so a key absent from the object fails here, while an
        // explicit JSON null has already failed inside the loop.
        return IsVipBookModel(vipBook ?: throw MoshiUtil.missingProperty("vipBook", "vip_book", reader),
            valueName ?: throw MoshiUtil.missingProperty("valueName", "value_name", reader))
    }

    override fun toJson(writer: JsonWriter, value_: IsVipBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vip_book")
        intAdapter.toJson(
            writer,
            value_.vipBook
        )
        writer.name("value_name")
        stringAdapter.toJson(
            writer,
            value_.valueName
        )
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IsVipBookModel)"
    }
}
