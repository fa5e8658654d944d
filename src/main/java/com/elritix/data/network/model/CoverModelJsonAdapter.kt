/*
 * Converts CoverModel to and from a JSON object with one "vert" key. fromJson reads keys in any
 * order and skips unknown ones. It records each defaulted property it sees by clearing a bit in a
 * mask. When every such property was read, it calls the constructor directly. Otherwise it passes
 * the mask to the Kotlin default-argument constructor, which it looks up once by reflection and
 * then caches. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
class CoverModelJsonAdapter(moshi: Moshi) : JsonAdapter<CoverModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "vert"
    )

    @Volatile
    private var constructorRef: Constructor<CoverModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CoverModel)"

    override fun fromJson(reader: JsonReader): CoverModel {
        reader.beginObject()
        var vert: String? = null
        // With every bit set, every default is still pending. Reading "vert" clears bit 0x1, which
        // leaves -2.
        var mask: Int = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vert = stringAdapter.fromJson(reader)
                    if (vert == null) {
                        throw MoshiUtil.unexpectedNull("vert", "vert", reader)
                    }
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            CoverModel(
                vert = vert as String
            )
        } else {
            val localConstructor: Constructor<CoverModel> = constructorRef ?: CoverModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(vert, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CoverModel?): Unit = (value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, vert)
        writer.endObject()
    }
}
