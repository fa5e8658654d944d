/*
 * Converts RankNameModel to and from JSON objects with the keys type and name for Moshi. fromJson
 * reads both keys in any order through a single String adapter and clears bit 0 or bit 1 of a mask
 * for each key it finds. It builds the model directly when both keys are present, and otherwise
 * uses the cached defaults constructor. toJson writes type and then name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class RankNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankNameModel>() {

    /**
     * Index 0 is type and index 1 is name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<RankNameModel>? = null


    /**
     * A JSON null for either key throws instead of falling back to the default, and unknown keys
     * are skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): RankNameModel? {
        reader.beginObject()
        // each cleared bit marks a field that was read from the JSON
        var mask = -0x1
        var type = null as String?
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    } else {
                        mask = mask and -2
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "name", reader)
                    } else {
                        mask = mask and -3
                    }
                }
            }
        }

        reader.endObject()
        val result: RankNameModel
        // -4 is ~3, meaning bits 0 and 1 are both clear and both keys were read. With only name
        // present, the mask is -1 and -3 = -3, so the else branch runs and type takes its declared
        // default.
        if (mask == -4) {
            type = type as String
            name = name as String
            result = RankNameModel(type, name)
        } else {
            // the synthetic defaults constructor fills in the fields missing from the JSON
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // String, String, then the Int mask and the marker slot that Kotlin adds to
                // constructors with default arguments; the lookup throws if this list does not
                // match the properties.
                localConstructor = RankNameModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // The mask tells the constructor which of type and name to replace with defaults, and
            // null fills the marker slot.
            val instance: Any = localConstructor!!.newInstance(type, name, mask, null)
            result = instance as RankNameModel
        }

        return result
    }

    /**
     * A null model throws instead of being written as JSON null; wrap the adapter with nullSafe()
     * to allow it.
     */
    override fun toJson(writer: JsonWriter, value: RankNameModel?) {
        @Suppress("NAME_SHADOWING") val value = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RankNameModel" + ")"
    }
}
