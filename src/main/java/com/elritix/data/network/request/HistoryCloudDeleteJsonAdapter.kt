/*
 * Converts HistoryCloudDelete to and from a JSON object whose single key book_id carries the del
 * string array. fromJson skips other keys and uses one mask bit to note whether book_id appeared;
 * if it did, the primary constructor is used, and if not, a cached reflective constructor fills in
 * del's default. toJson always writes book_id, passing del straight to the array adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class HistoryCloudDeleteJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudDelete>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id")

    /**
     * Typed as nullable, and fromJson does not check for null, so a JSON null under book_id is
     * stored as a null del.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>?> = moshi.adapter(
        com.squareup.moshi.Types.arrayOf(String::class.java),
        emptySet(), "del"
    )

    @Volatile
    private var constructorRef: Constructor<HistoryCloudDelete>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HistoryCloudDelete").append(')')
    }

    override fun fromJson(reader: JsonReader): HistoryCloudDelete {
        var del: Array<String>? = null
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
                    del = stringArrayAdapter.fromJson(reader)
                    // Clearing bit 0 turns the mask from -1 to -2, the value tested after the
                    // loop.
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }

        reader.endObject()
        // -2 means book_id was read, even if its value was null; the only other possible value,
        // -1, means the key never appeared.
        return if (mask0 == -2) {
            HistoryCloudDelete(
                del = del
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<HistoryCloudDelete> =
                this.constructorRef ?: HistoryCloudDelete::class.java.getDeclaredConstructor(
                    Array<String>::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                del,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudDelete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("book_id")
            this.stringArrayAdapter.toJson(writer, value.del)
            writer.endObject()
            return
        }
    }
}
