/*
 * Converts PrefersItemModel to and from a JSON object with the keys tag_value and tag_type.
 * fromJson skips unknown keys, rejects a JSON null for either key and clears one mask bit for each
 * key it reads. If both keys were read it calls the constructor directly. If not, it calls a
 * constructor found by reflection and cached in constructorRef, passing the mask so that absent
 * values take the declared empty-string defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrefersItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersItemModel>() {
    /**
     * selectName returns 0 for tag_value and 1 for tag_type, matching the cases below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_value","tag_type")
    /**
     * This one String adapter serves both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tagValue")
    @Volatile
    private var constructorRef: Constructor<PrefersItemModel>? = null
    override fun fromJson(reader: JsonReader): PrefersItemModel {
        var localMask = -1
        var tagValue: String? = null
        var tagType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagValue = stringAdapter.fromJson(reader)
                    if (tagValue == null) {
                        throw Util.unexpectedNull("tagValue", "tag_value", reader)
                    }
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    tagType = stringAdapter.fromJson(reader)
                    if (tagType == null) {
                        throw Util.unexpectedNull("tagType", "tag_type", reader)
                    }
                    localMask = localMask and 2.inv()
                }

            }
        }
        reader.endObject()
        // A mask of -4 is binary ...11111100, meaning bits 0 and 1 were cleared because both keys
        // were read. Reading only tag_type leaves -3.
        return if (localMask == -4) {
            PrefersItemModel(tagValue!!, tagType!!)
        } else {
            val localConstructor: Constructor<PrefersItemModel> =
                    this.constructorRef ?: PrefersItemModel::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The null after the mask fills the marker parameter of the reflective constructor.
            localConstructor.newInstance(tagValue, tagType, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrefersItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_value")
        stringAdapter.toJson(writer, value_.tagValue)
        writer.name("tag_type")
        stringAdapter.toJson(writer, value_.tagType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrefersItemModel)"
    }
}
