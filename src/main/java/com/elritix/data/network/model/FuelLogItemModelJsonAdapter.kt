/*
 * Converts between JSON objects and FuelLogItemModel for Moshi, reading the JSON key "dateline"
 * into date and the keys "premium" and "status" into properties of the same name. fromJson walks
 * the object once and reads each known key through a shared Int or String adapter. It records
 * which keys appeared in a bit mask. The mask decides whether the primary constructor or a cached
 * reflective default-arguments constructor builds the result. toJson always writes all three keys
 * in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class FuelLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelLogItemModel>() {
    /**
     * Looked up on the first object that lacks a key, then reused. It is volatile so other threads
     * see the cached value, and two threads racing here would both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FuelLogItemModel>? = null
    /**
     * selectName returns the position in this list, so the when branches in fromJson must be
     * renumbered if keys are added or reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateline", "premium", "status")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "date")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        var date: Int? = 0
        var premium: Int? = 0
        var status: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is rejected with an exception naming both the property and the
                    // key. A repeated key overwrites the earlier value and clears the same bit
                    // again.
                    date = (intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("date", "dateline", reader))
                    mask = mask and 1.inv()
                }

                1 -> {
                    premium =
                        (intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium", "premium", reader))
                    mask = mask and 2.inv()
                }

                2 -> {
                    status =
                        (stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "status", reader))
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8, so this branch runs only when all three keys
        // appeared. For example, an object with only dateline leaves the mask at -2 and goes to
        // the fallback.
        if (mask == -8) {
            return FuelLogItemModel(
                date = date as Int,
                premium = premium as Int,
                status = status as String
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<FuelLogItemModel> = constructorRef
            ?: FuelLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Bits still set in the mask tell the default-arguments constructor to ignore the passed
        // placeholder (0 or null) and use the declared default. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(date, premium, status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FuelLogItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateline")
        intAdapter.toJson(writer, value.date)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelLogItemModel)"
}
