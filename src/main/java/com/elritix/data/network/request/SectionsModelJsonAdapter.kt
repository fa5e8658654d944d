/*
 * Converts SectionsModel to and from a JSON object whose single key, section_ids, holds an int
 * array. fromJson clears bit 0 of mask when that key is read and skips all other keys. An object
 * without that key goes through the cached reflective constructor, so sections takes its declared
 * default. toJson always writes the key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SectionsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("section_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "sections")

    /**
     * Cached after the first object read without section_ids.
     */
    @Volatile
    private var constructorRef: Constructor<SectionsModel>? = null

    override fun fromJson(reader: JsonReader): SectionsModel {
        var sections: IntArray? = null
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is refused with an error naming both sections and section_ids.
                    sections = intArrayAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("sections", "section_ids", reader)
                    mask = mask and (1.inv())
                }
            }
        }
        reader.endObject()
        // The mask is -2 only after branch 0 stored a non-null array, so the cast holds here.
        return if (mask == -2) {
            SectionsModel(
                sections = sections as IntArray
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            var localConstructor: Constructor<SectionsModel>?
            localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the array, the Int mask and the marker. On this path the mask
                // is -1 and the array is null, so the constructor substitutes the default.
                localConstructor = SectionsModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(sections, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_ids")
        intArrayAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SectionsModel)"
    }
}
