/*
 * Reads and writes the single-field CheckerModel as a JSON object keyed by "exists". fromJson
 * scans the object, keeps the last boolean seen for that key, skips every other key, and records
 * in a bit mask whether the key appeared; toJson always writes the key. When the key is missing,
 * construction goes through a reflectively found defaults constructor that is cached in
 * constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {
    /**
     * Option index 0 matches "exists"; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "exists"
    )

    @Volatile
    private var constructorRef: Constructor<CheckerModel>? = null
    override fun fromJson(reader: JsonReader): CheckerModel {
        var exists: Boolean? = false
        reader.beginObject()
        // All bits start set; clearing bit 0 records that "exists" was read, and a JSON null for
        // it throws instead.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    exists = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("exists", "exists", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        val localExists: Boolean?
        // A set bit in mask means the value was absent and the default constructor fills it in.
        return if (mask == -2) {
            // Reached only when bit 0 was cleared, e.g. {"exists":true} gives -1 and ~1 = -2, so
            // the plain constructor is used.
            localExists = exists!!
            CheckerModel(localExists)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CheckerModel>? = constructorRef
            if (localConstructor == null) {
                localConstructor = (CheckerModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
            }
            // For {} the mask stays -1, so the set bit 0 makes the constructor use the declared
            // default false; the trailing null fills the marker parameter.
            localConstructor!!.newInstance(exists, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("CheckerModel")
            append(')')
        }
    }
}
