/*
 * Reads and writes PaginationModel JSON objects with the keys data, total, next_offset and
 * next_id, handing each property to its own Moshi adapter. fromJson matches names by index,
 * records in a bit mask which properties appeared, and then calls the primary constructor directly
 * or falls back to a cached reflective constructor that takes the mask. toJson writes the four
 * properties in a fixed order. The single type argument becomes the element type of data.
 */
package com.elritix.common.network.model

import android.support.v4.media.session.b_2
import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PaginationModel<T>>() {

    /**
     * Cached reflective constructor, volatile so a lookup made on one thread is seen by others;
     * two threads racing on the first lookup just both do it.
     */
    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null

    init {
        // Precondition: exactly one type argument, because types[0] is read below.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * Index order matters: selectName returns 0 for data, 1 for total, 2 for next_offset and 3 for
     * next_id, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next_offset", "next_id")

    /**
     * Element type of the list comes from the single type argument.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "total")

    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "next")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "nextToken")

    override fun toString(): String = "GeneratedJsonAdapter(PaginationModel)"

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun fromJson(reader: JsonReader): PaginationModel<T> {
        var data: List<T>? = null
        var total: Int? = b_2.c(reader, "reader", 0)
        var nextOffset: Int? = null
        var nextToken: String? = null

        // Each cleared bit marks a property that was present in the JSON.
        var mask: Int = -1

        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listOfTNullableAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("data_", "data", reader)
                    // Bit 0 is data, bit 1 total, bit 2 next_offset, bit 3 next_id. If JSON holds
                    // only data and total, mask ends as 0xfffffffc, so the reflective path runs.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so the
                    // default is not used.
                    nextOffset = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    nextToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when all four low bits were cleared, that is, all four keys appeared.
        return if (mask == 0xfffffff0.toInt()) {
            // These assertions hold because the data and total branches throw on null.
            PaginationModel<T>(data!!, total!!, nextOffset, nextToken)
        } else {
            // Not every property was present, so the defaults constructor fills in the rest.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaginationModel<T>> =
                this.constructorRef ?:
                (PaginationModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<PaginationModel<T>>).also { this.constructorRef = it }

            // Bits still set in mask tell the Kotlin defaults constructor which parameters to
            // default; the trailing null fills the marker parameter.
            localConstructor.newInstance(data, total, nextOffset, nextToken, mask, null)
        }
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun toJson(writer: JsonWriter, value_: PaginationModel<T>?) {
        // Null values are rejected; callers must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("total")
        e_2.h(value_.total, intAdapter, writer, "next_offset")
        nullableIntAdapter.toJson(writer, value_.next)
        // Written last, after next_offset, so field order matches the options order.
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value_.nextToken)
        writer.endObject()
    }
}
