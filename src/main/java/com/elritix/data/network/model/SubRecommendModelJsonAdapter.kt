/*
 * Converts SubRecommendModel to and from JSON objects with the keys "title" and "data", passing
 * each value to an adapter obtained from the given Moshi. fromJson reads the object once and
 * records in a bit mask which keys it saw. It then builds the model directly, or through the
 * reflective default-filling constructor, which it looks up once and caches. toJson writes both
 * keys for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SubRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubRecommendModel>() {
    /**
     * The index order here decides the when branches below: 0 is "title" and 1 is "data", and any
     * other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StoreRecommendModel::class.java
            ), emptySet(), "recommends"
        )

    @Volatile
    private var constructorRef: Constructor<SubRecommendModel>? = null

    override fun fromJson(reader: JsonReader): SubRecommendModel {
        var title: String? = null
        var recommends: List<StoreRecommendModel>? = null
        // Every bit starts set, and each key seen clears its bit (title is bit 0, data is bit 1),
        // so a bit still set marks a parameter the constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default,
                    // and a repeated key overwrites the earlier value.
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    recommends = listOfStoreRecommendModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("recommends", "data", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        // Example: with both keys, -1 & ~1 & ~2 = -4; with only "title", mask0 is -2, so bit 1
        // stays set and recommends gets its empty-list default.
        reader.endObject()
        // All fields present: call the primary constructor; otherwise let the synthetic constructor fill defaults
        return if (mask0 == -4) SubRecommendModel(title as String, recommends as List<StoreRecommendModel>) else (constructorRef
            ?: SubRecommendModel::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
                .newInstance(title, recommends, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SubRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubRecommendModel)"
}
