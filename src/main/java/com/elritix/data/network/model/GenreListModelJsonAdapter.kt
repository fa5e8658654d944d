/*
 * Converts GenreListModel to and from JSON with Moshi, mapping four snake_case keys onto its
 * properties and reading target_class_id as an Int. fromJson records in a bitmask which keys
 * arrived. If all of them did, it calls the plain constructor; otherwise it calls a
 * default-argument constructor, found by reflection, that fills the rest with defaults. toJson
 * always writes all four keys in one fixed order.
 */
package com.elritix.data.network.model

import android.support.v4.media.session.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class GenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreListModel>() {
    /**
     * Cached after the first incomplete object and reused after that; because the field is
     * volatile, a race between threads can only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenreListModel>? = null
    /**
     * The index order here is what selectName returns, and it matches the mask bits: name 0,
     * target_class_id 1, class_type 2, image_url 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared by target_class_id and class_type; the name argument is used for error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "targetClassId")

    override fun fromJson(reader: JsonReader): GenreListModel {
        // a cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        var name: String? = null
        var targetClassId: Int? = b_2.c(reader, "reader", 0)
        var classType: Int? = 0
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, which keeps the reader
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val i = stringAdapter.fromJson(reader)
                    // An explicit null throws a JsonDataException naming both the property and the
                    // key; it never falls back to the default.
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                    else name = i
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    val i = intAdapter.fromJson(reader)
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

        // Mask 0xfffffff0 means all four keys were read, so the non-null assertions cannot fail.
        return if (mask == 0xfffffff0.toInt()) {
            GenreListModel(
                name!!,
                targetClassId!!,
                classType!!,
                imageUrl!!
            )
        } else {
            // Example: with only name and class_type present, mask is 0xfffffffa. Bits 1 and 3
            // stay set, so this constructor uses defaults for targetClassId and imageUrl, and the
            // trailing null fills its marker parameter.
            val constructorRef =
                this.constructorRef
                    ?: GenreListModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            constructorRef.newInstance(
                name, targetClassId, classType, imageUrl, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenreListModel?) {
        // A null value throws; wrap the adapter with nullSafe() to write JSON null instead.
        val value_ = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("target_class_id")
        intAdapter.toJson(writer, value_
            .targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value_.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreListModel)"
}
