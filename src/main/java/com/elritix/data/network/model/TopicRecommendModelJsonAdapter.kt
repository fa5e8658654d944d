/*
 * Converts JSON objects to TopicRecommendModel and back with Moshi, reading "title" as a string
 * and "data" as a list of StoreRecommendModel. Missing keys fall back to the model's defaults
 * through a cached reflective defaults constructor. Keys that are present with null are rejected.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class TopicRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TopicRecommendModel>() {
    @Volatile
    private var constructorRef: Constructor<TopicRecommendModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The adapter is built from a parameterized List type, so each element is decoded by whatever
     * adapter Moshi holds for StoreRecommendModel.
     */
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java),
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): TopicRecommendModel {
        // Bit 0 tracks title and bit 1 tracks data, and both start set.
        var mask0 = -1
        reader.beginObject()
        var title: String? = null
        var `data`: List<StoreRecommendModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    `data` = listOfStoreRecommendModelAdapter.fromJson(reader)
                    if (`data` == null) {
                        throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are clear. A body with only "title" gives mask0 = -2, so the
        // reflective path fills data with an empty list.
        return if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            TopicRecommendModel(
                title = title as String,
                data = `data` as List<StoreRecommendModel>
            )
        } else {
            // List::class.java is the erased type of the data parameter. The types must match the
            // primary constructor, followed by the mask and the marker.
            val localConstructor: Constructor<TopicRecommendModel> = this.constructorRef
                ?: TopicRecommendModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                title,
                `data`,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopicRecommendModel?) {
        if (value== null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("data")
        // An empty list is written as an empty JSON array rather than left out.
        listOfStoreRecommendModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TopicRecommendModel").append(')')
    }
}
