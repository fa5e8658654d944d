/*
 * Converts PrivilegeModel to and from a JSON object with the keys image_url, name and intro, all
 * through one String adapter. fromJson records in a bit mask which keys it saw. If all three
 * appeared it calls the normal constructor. Otherwise it passes the mask to Kotlin's defaults
 * constructor, which it finds by reflection once and caches. toJson writes the three keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

class PrivilegeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivilegeModel>() {
    /**
     * The index selectName returns follows this order, so 0, 1 and 2 must stay matched to the when
     * branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "name", "intro")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Volatile so a constructor cached on one thread is seen by others; two threads racing on the
     * first call may each look it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<PrivilegeModel>? = null

    override fun fromJson(reader: JsonReader): PrivilegeModel {
        var imageUrl: String? = null
        var name: String? = null
        var intro: String? = null
        // Starts with every bit set, and each key read clears its own bit: image_url bit 0, name
        // bit 1, intro bit 2. A repeated key overwrites its value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "imageUrl", "image_url", reader
                    )
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "intro", "intro", reader
                    )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // With all three bits cleared the mask is 0xFFFFFFF8, so the non-null assertions hold.
        // Example: a body holding only name ends with 0xFFFFFFFD, so bits 0 and 2 stay set and the
        // defaults constructor substitutes defaults for imageUrl and intro.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            PrivilegeModel(
                imageUrl = imageUrl!!,
                name = name!!,
                intro = intro!!
            )
        } else {
            // Some properties were absent: let the synthetic defaults constructor fill them in.
            val localConstructor: Constructor<PrivilegeModel> = this.constructorRef ?:
                PrivilegeModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                imageUrl,
                name,
                intro,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrivilegeModel?) {
        // A null model throws IllegalArgumentException instead of writing JSON null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PrivilegeModel").append(')') }
}
