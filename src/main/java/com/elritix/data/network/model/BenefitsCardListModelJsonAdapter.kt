package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * Moshi [JsonAdapter] for [BenefitsCardListModel]. It handles the conversion of
 * JSON objects to [BenefitsCardListModel] instances and vice versa.
 *
 * @param T The type of the list elements in [BenefitsCardListModel].
 */
class BenefitsCardListModelJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<BenefitsCardListModel<T>>() {

    // Exactly one type argument is needed for the type variable T.
    init {
        // T is the only type variable, so the caller must pass exactly one type argument.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.size
        }
    }

    /**
     * Resolved once by reflection and cached; concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsCardListModel<T>>? = null

    // Options for the specific JSON properties we are interested in.
    private val options: JsonReader.Options =
        JsonReader.Options.of("not_used", "used", "not_expire")

    // Adapter for the generic list type contained in the model.
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                types[0]
            ), emptySet(), "unUseList"
        )

    /**
     * Converts a [JsonReader] object to a [BenefitsCardListModel] object.
     *
     * @param reader The [JsonReader] to read from.
     * @return The [BenefitsCardListModel] representation of the JSON; throws if a list is null.
     */
    override fun fromJson(reader: JsonReader): BenefitsCardListModel<T> {
        var unUseList: List<T>? = null
        var usedList: List<T>? = null
        var loseList: List<T>? = null
        // All bits start set; each key read clears its own bit (1, 2 or 4), so leftover set bits
        // mark absent fields.
        var mask0 = -1

        reader.beginObject() // Begin reading the JSON object.

        while (reader.hasNext()) {
            // Indices follow the order of names in options, so the two lists must stay in step.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, unlike a missing key, which falls back to
                    // the default.
                    unUseList = listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unUseList", "not_used", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    usedList = listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("usedList", "used", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    loseList = listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loseList", "not_expire", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped so extra server fields do not break parsing.
                    reader.skipName() // Skip names and values that are not recognized.
                    reader.skipValue()
                }
            }
        }

        reader.endObject() // Finish reading the JSON object.

        // -8 is -1 with bits 0-2 cleared, meaning all three keys were present. For example, if
        // "used" is missing, mask0 is -1 & ~1 & ~4 = -6.
        return if (mask0 == -8) {
            // If all properties are present, create the object directly.
            BenefitsCardListModel(
                unUseList = unUseList!!,
                usedList = usedList!!,
                loseList = loseList!!
            )
        } else {
            // If some properties are missing, use the constructor that fills in the defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: (BenefitsCardListModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<BenefitsCardListModel<T>>).also {
                constructorRef = it
            }
            // Set bits in mask0 tell the synthetic constructor which defaults to use; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(unUseList, usedList, loseList, mask0, null)
        }
    }

    /**
     * Converts a [BenefitsCardListModel] object to a [JsonWriter].
     *
     * @param writer The [JsonWriter] to write to.
     * @param value The [BenefitsCardListModel] to convert.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsCardListModel<T>?) {
        // Use nullSafe() to write a null model.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject() // Begin writing the JSON object.
        writer.name("not_used").also { listOfTNullableAnyAdapter.toJson(writer, value.unUseList) }
        writer.name("used").also { listOfTNullableAnyAdapter.toJson(writer, value.usedList) }
        writer.name("not_expire").also { listOfTNullableAnyAdapter.toJson(writer, value.loseList) }
        writer.endObject() // Finish writing the JSON object.
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsCardListModel)"
}
