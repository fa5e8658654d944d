/*
 * Converts a RecommendBookModels to and from a JSON object with seven keys, mapping the keys
 * pos_id and deep_link to posId and deepLink. On reading, each key is matched by its position in
 * options and decoded by one of three shared sub-adapters into a nullable local. Once the object
 * ends, the locals go to the constructor. Every key is required: an explicit JSON null or an
 * absent key both throw, while unknown keys are skipped. Writing emits all seven keys in a fixed
 * order.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class RecommendBookModelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendBookModels>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "posType", "pos_id",
        "title", "tjNum", "deep_link", "data")

    /**
     * One instance decodes and encodes name, title and deep_link.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * Shared by posType, pos_id and tjNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "posType")

    /**
     * Built for the parameterized type List<RecommendBookModel>, so each element goes through the
     * element type's own adapter.
     */
    private val listOfRecommendBookModelAdapter:
            JsonAdapter<List<RecommendBookModel>> = moshi.adapter<List<RecommendBookModel>>(
        Types.newParameterizedType(List::class.java, RecommendBookModel::class.java),
        emptySet(), "data")

    override fun fromJson(reader: JsonReader): RecommendBookModels {
        var name: String? = null
        var posType: Int? = null
        var posId: Int? = null
        var title: String? = null
        var tjNum: Int? = null
        var deepLink: String? = null
        var data_: List<RecommendBookModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; skipping both the name and its value
            // leaves the reader at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a JSON null value fails at once, and the error names both the
                // Kotlin property and the JSON key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("name", "name", reader)
                1 -> posType = intAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("posType", "posType", reader)
                2 -> posId = intAdapter.fromJson(reader) ?: throw
                        // The Kotlin property is posId but the JSON key is pos_id, so the error
                        // reports both.
                        MoshiUtil.unexpectedNull("posId", "pos_id", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title",
                        "title", reader)
                4 -> tjNum = intAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("tjNum", "tjNum", reader)
                5 -> deepLink = stringAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
                6 -> data_ = listOfRecommendBookModelAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, because a null value would
        // already have thrown during the loop.
        return RecommendBookModels(
            name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
            posType = posType ?: throw MoshiUtil.missingProperty("posType", "posType", reader),
            posId = posId ?: throw MoshiUtil.missingProperty("posId", "pos_id", reader),
            title = title ?: throw MoshiUtil.missingProperty("title", "title", reader),
            tjNum = tjNum ?: throw MoshiUtil.missingProperty("tjNum", "tjNum", reader),
            deepLink = deepLink ?: throw MoshiUtil.missingProperty("deepLink", "deep_link", reader),
            data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value is refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendBookModels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("posType")
        intAdapter.toJson(writer, value_.posType)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("tjNum")
        intAdapter.toJson(writer, value_.tjNum)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("data")
        listOfRecommendBookModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name in logs and error messages.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").
            append("RecommendBookModels")
            append(')')
        }
}
