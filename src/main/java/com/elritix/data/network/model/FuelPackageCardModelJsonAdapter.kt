/*
 * Reads and writes FuelPackageCardModel, whose single "cards" array is handed to a list adapter
 * that Moshi builds for List<FuelPackageCardDetailModel>. fromJson uses one mask bit to track
 * whether "cards" was present. When it was not, it falls back to a cached default-arguments
 * constructor. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class FuelPackageCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardModel>() {
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardModel>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("cards")
    /**
     * The parameterized type makes Moshi supply a list adapter that parses each element as a
     * FuelPackageCardDetailModel, so an error inside any card surfaces from this read.
     */
    private val listOfFuelPackageCardDetailModelAdapter: JsonAdapter<List<FuelPackageCardDetailModel>> =
        moshi.adapter<List<FuelPackageCardDetailModel>>(
            Types.newParameterizedType(
                List::class.java,
                FuelPackageCardDetailModel::class.java
            ),
            emptySet(),
            "cards"
        )

    override fun fromJson(reader: JsonReader): FuelPackageCardModel {
        reader.beginObject()
        var cards: List<FuelPackageCardDetailModel>? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for cards throws. An empty array is accepted and stored as it
                    // is.
                    cards =
                        (listOfFuelPackageCardDetailModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("cards", "cards", reader))
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -2, meaning cards was present. An object such as {} keeps the
        // mask at -1 and goes to the default-arguments constructor.
        if (mask == -2) {
            return FuelPackageCardModel(
                cards = cards as List<FuelPackageCardDetailModel>
            )
        }
        // A missing property takes its default through the synthetic default-arguments constructor.
        val localConstructor: Constructor<FuelPackageCardModel> = constructorRef
            ?: FuelPackageCardModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Passing null cards is allowed here because the set bit makes the constructor use the
        // emptyList() default instead.
        return localConstructor.newInstance(cards, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageCardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfFuelPackageCardDetailModelAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageCardModel)"
}
