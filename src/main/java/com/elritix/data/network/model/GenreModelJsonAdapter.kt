/*
 * Reads and writes GenreModel as a JSON object with Moshi. All four keys are handled the same way,
 * except that target_class_id goes through the String adapter. Each key read clears one bit of a
 * mask. A complete object is built directly, while a partial one goes through the cached
 * default-argument constructor so that missing keys get GenreModel's defaults. Unknown keys are
 * ignored, and explicit nulls are errors.
 */
package com.elritix.data.network.model

import android.support.v4.media.session.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class GenreModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreModel>() {
    /**
     * Reused for every later partial object once set; volatile makes the stored value visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenreModel>? = null
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Only class_type uses the Int adapter; the other three keys are read as strings.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "classType")

    override fun fromJson(reader: JsonReader): GenreModel {
        // a cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        var name: String? = null
        var targetClassId: String? = null
        var classType: Int? = b_2.c(reader, "reader", 0)
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val i = stringAdapter.fromJson(reader)
                    // A JSON null here is an error, so defaults apply only to keys that are
                    // absent.
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                    else name = i
                    // Duplicate keys keep the last value read; the bit is simply cleared again.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    val i = stringAdapter.fromJson(reader)
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("targetClassId", "target_class_id", reader)
                    else targetClassId = i
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    val i = intAdapter.fromJson(reader)
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("classType", "class_type", reader)
                    else classType = i
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    val i = stringAdapter.fromJson(reader)
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("imageUrl", "image_url", reader)
                    else imageUrl = i
                    mask = mask and 0x00000008.inv()

                }
            }

        }
        reader.endObject()

        // 0xfffffff0 is -1 with bits 0 to 3 cleared, which means every key was read.
        return if (mask == 0xfffffff0.toInt()) {
            GenreModel(
                name!!,
                targetClassId!!,
                classType!!,
                imageUrl!!
            )
        } else {
            // Example: an object holding only image_url leaves mask at 0xfffffff7, so name,
            // targetClassId and classType take GenreModel's defaults of empty strings and zero.
            val constructorRef =
                this.constructorRef
                    ?: GenreModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow the lookup order: the four properties, then the mask, then null
            // for the marker.
            constructorRef.newInstance(
                name, targetClassId, classType, imageUrl, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenreModel?) {
        // Rejects a null model; nullSafe() is needed to emit JSON null.
        val value_ = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value_
            .targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value_.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreModel)"
}
