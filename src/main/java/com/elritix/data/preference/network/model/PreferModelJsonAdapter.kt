/*
 * Turns one JSON object into a PreferModel and back. fromJson records in a bit mask which of the
 * three keys it read. When all three were read it calls the primary constructor. Otherwise it
 * calls, by reflection, the constructor variant taking a mask and a marker, so that missing
 * properties take the model's defaults. That constructor is looked up once and kept in
 * constructorRef.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Handles PreferModel (one genre of the reading preferences); each of its keys is optional.
 */
internal class PreferModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("class_id", "class_name", "is_checked")

    /**
     * The name passed here only labels the adapter's error messages; this same Int adapter also
     * reads is_checked.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "classId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "className")

    @Volatile
    private var constructorRef: Constructor<PreferModel>? = null

    override fun fromJson(reader: JsonReader): PreferModel {
        var classId: Int? = 0
        var className: String? = null
        var isChecked: Int? = 0
        // A set bit marks a key not read yet, which takes the model's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "class_id", reader)
                    // Clearing bit 0 records that class_id was present; a repeated key overwrites
                    // the value and clears the same bit again.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isChecked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked", "is_checked", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 7.inv() is -8, the mask with bits 0 to 2 cleared, so this holds only when all three keys
        // were read and no default is needed.
        if (mask0 == 7.inv()) {
            return PreferModel(classId = classId as Int, className = className as String, isChecked = isChecked as Int)
        }
        // The signature is the three parameters followed by the mask Int and the marker type,
        // which together select the defaults-filling constructor.
        val localConstructor: Constructor<PreferModel> = this.constructorRef
            ?: PreferModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"class_id":3} leaves mask0 at -2, so bits 1 and 2 stay set; className and
        // isChecked get their defaults and classId becomes 3.
        return localConstructor.newInstance(classId, className, isChecked, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PreferModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_id")
        intAdapter.toJson(writer, value.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("is_checked")
        intAdapter.toJson(writer, value.isChecked)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PreferModel").append(')')
    }
}
