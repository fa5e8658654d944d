/*
 * Converts between TopRankingModel and JSON objects with the keys type, name and list through
 * Moshi. fromJson reads each key with either a String delegate or a List<RankBookModel> delegate
 * and clears one mask bit for each key read. If any key is missing it calls the default-arguments
 * constructor, so absent fields become empty strings or an empty list. toJson writes all three
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class TopRankingModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopRankingModel>() {

    @Volatile
    private var constructorRef: Constructor<TopRankingModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "list")

    /**
     * One String adapter serves both type and name; the "type" argument only labels Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Types.newParameterizedType keeps the element type, so the RankBookModel adapter decodes each
     * list entry instead of it being read as a raw map.
     */
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RankBookModel::class.java
        ),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): TopRankingModel? {
        var type: String? = null
        var name: String? = null
        var data: List<RankBookModel>? = null
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for type fails here rather than falling back to the empty
                    // default; only a missing key gets the default.
                    type = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    data = listOfRankBookModelAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("data_", "list", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask == -8) {
            return TopRankingModel(
                type = type as String,
                name = name as String,
                data = data as List<RankBookModel>
            )
        }
        // Missing properties are filled in by the default-arguments constructor
        val constructor = constructorRef ?: TopRankingModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: JSON with only name gives a mask of -1 and inv(2) = -3. Bits 0 and 2 stay set,
        // so type and data take their declared defaults while name keeps the value read.
        return constructor.newInstance(type, name, data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TopRankingModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopRankingModel)"
    }
}
