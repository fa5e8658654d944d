/*
 * Turns one JSON object into a RecommendModel and back, mapping the key "data" to items and
 * "pos_id" to id. fromJson starts from a default model and, for each recognized key, replaces one
 * property with copy. Keys may therefore come in any order, and a repeated key keeps its last
 * value. toJson always writes all five keys in a fixed order, whatever their values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RecommendModel like its sibling Recommend2ModelJsonAdapter: an absent key keeps
 * its default, a JSON null throws.
 */
class RecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branches of
     * fromJson's when.
     */
    private val options = JsonReader.Options.of("name", "data", "type", "limit_time", "pos_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java))
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)
    /**
     * limit_time is read as a Long, so a value past the Int range such as 3000000000 still fits,
     * while the Int fields fail on it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java)

    override fun fromJson(reader: JsonReader): RecommendModel {
        var model = RecommendModel()
        reader.beginObject()
        while (reader.hasNext()) {
            model = when (reader.selectName(options)) {
                0 -> model.copy(name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader))
                // The exception names both the property items and the JSON key data, so a failure
                // can be traced from either side.
                1 -> model.copy(items = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "data", reader))
                2 -> model.copy(type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader))
                3 -> model.copy(limitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime", "limit_time", reader))
                4 -> model.copy(id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "pos_id", reader))
                else -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its whole value are skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                    model
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value: RecommendModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("data")
        listOfBookModelAdapter.toJson(writer, value.items)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendModel)"
}
