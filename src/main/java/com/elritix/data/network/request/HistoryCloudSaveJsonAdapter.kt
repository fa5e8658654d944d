/*
 * Converts HistoryCloudSave to and from a JSON object whose single key books carries the save
 * string array. fromJson skips every other key and uses bit 0 of a mask to note whether books
 * appeared, then builds the model either directly or through a cached reflective constructor that
 * supplies save's default. toJson writes books with whatever save holds.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class HistoryCloudSaveJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudSave>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("books")

    /**
     * Declared nullable and never null-checked in fromJson, so books: null yields a model whose
     * save is null rather than an error.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>?> = moshi.adapter(
        com.squareup.moshi.Types.arrayOf(String::class.java),
        emptySet(), "save"
    )

    /**
     * Cached after the first lookup and reused for later objects without books; volatile publishes
     * the reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<HistoryCloudSave>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HistoryCloudSave").append(')')
    }

    override fun fromJson(reader: JsonReader): HistoryCloudSave {
        var save: Array<String>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    save = stringArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }

        reader.endObject()
        // With books present the mask is -1 & ~1 = -2; an object without books leaves -1, which
        // the reflective path reads as an instruction to use the default for save.
        return if (mask0 == -2) {
            HistoryCloudSave(
                save = save
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<HistoryCloudSave> =
                this.constructorRef ?: HistoryCloudSave::class.java.getDeclaredConstructor(
                    Array<String>::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                save,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudSave?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("books")
            this.stringArrayAdapter.toJson(writer, value.save)
            writer.endObject()
            return
        }
    }
}
