/*
 * Reads and writes ImageModel by hand in the form that Moshi's code generator uses. fromJson
 * tracks in a bit mask which constructor parameters were seen. If any are missing, it falls back
 * to the reflective default-arguments constructor so that Kotlin defaults fill them.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vert")

    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null

    override fun fromJson(reader: JsonReader): ImageModel {
        // With every bit set, every parameter counts as missing; reading vert clears bit 0.
        var i = -1
        var _vert: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of taking the default.
                    _vert = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("vert", "vert", reader)
                    i = i and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means only bit 0 was cleared, so vert was supplied and the normal constructor is
        // used.
        val result = if (i == -2) {
            ImageModel(vert = _vert!!)
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                // Kotlin's synthetic constructor takes the parameters, then the mask, then a
                // marker, and set bits select defaults. The lookup is done once and cached in
                // constructorRef.
                ctor = ImageModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            ctor!!.newInstance(_vert, i, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ImageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageModel)"
}
