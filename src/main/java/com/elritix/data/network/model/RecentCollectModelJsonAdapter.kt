/*
 * Converts RecentCollectModel to and from a JSON object with the keys name, title, list and
 * pos_id. The string adapter is shared by name and title, and the list adapter hands each element
 * to the adapter Moshi holds for ShelfRecentCollectModel. fromJson starts from defaults,
 * overwrites the fields whose keys appear, skips unknown keys and then builds the model; toJson
 * writes all four keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecentCollectModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecentCollectModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "list", "pos_id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * It is built from a parameterized List type so that Moshi picks its collection adapter with
     * the element type attached.
     */
    private val listOfShelfRecentCollectModelAdapter:
            JsonAdapter<List<ShelfRecentCollectModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ShelfRecentCollectModel::class.java),
            emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "postId")

    override fun fromJson(reader: JsonReader): RecentCollectModel {
        // The order these locals are declared in does not matter; only the argument order in the
        // build call must match the constructor.
        var postId = 0
        var name = ""
        var title = ""
        var data = emptyList<ShelfRecentCollectModel>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // A JSON null for list throws, while an absent list keeps the empty default; the
                // error names the property as data_.
                2 -> data =
                    listOfShelfRecentCollectModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "list", reader)
                3 -> postId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("postId", "pos_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecentCollectModel(name, title, data, postId)
    }

    override fun toJson(writer: JsonWriter, value: RecentCollectModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("list")
        listOfShelfRecentCollectModelAdapter.toJson(writer, value.data)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.postId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecentCollectModel)"
}
