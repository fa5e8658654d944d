/*
 * Reads and writes SortItemModel as a JSON object with keys "id", "code" and "name". None of the
 * properties has a default, so fromJson needs no mask or reflective constructor: it keeps each
 * value in a nullable local and checks them once the object ends. toJson writes all three keys in
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GeneratedJsonAdapter for [SortItemModel]
 */
class SortItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortItemModel>() {

    private val options = JsonReader.Options.of("id", "code", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Used for both code and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SortItemModel {
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key throws at once, and a repeated key overwrites the
                // earlier value.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so the matching missingProperty throws; the checks
        // run in the order id, code, name, so the first absent key is the one reported.
        return SortItemModel(
            id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            name ?: throw MoshiUtil.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SortItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SortItemModel)"
}
