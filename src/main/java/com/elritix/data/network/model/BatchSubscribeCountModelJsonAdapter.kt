/*
 * Converts BatchSubscribeCountModel to and from JSON with keys "data" and "total". fromJson skips
 * unknown keys, throws on explicit nulls and clears one mask bit per key it reads. A complete
 * object goes through the plain constructor; an incomplete one goes through the cached synthetic
 * default-argument constructor, so an absent list becomes empty and an absent total becomes 0.
 * toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class BatchSubscribeCountModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchSubscribeCountModel>() {

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeCountModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    /**
     * The List<BatchSubscribeItemModel> type is built with Types.newParameterizedType so Moshi
     * resolves an adapter for the element type rather than a raw list.
     */
    private val listOfBatchSubscribeItemModelAdapter: JsonAdapter<List<BatchSubscribeItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BatchSubscribeItemModel::class.java),
            emptySet(), "data"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "total"
    )

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeCountModel").append(')')
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        var data: List<BatchSubscribeItemModel>? = null
        // Starts at 0 only so the variable is initialized; when total is absent, its set mask bit
        // makes the constructor use its own default.
        var total: Int? = 0
        // Each property read clears its bit; properties left unread take the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data =
                        listOfBatchSubscribeItemModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "data_", "data", reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    total =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4. If only "data" arrives, the mask is -3 and the
        // reflective path runs. If the object is empty, the mask stays -1 and both defaults apply.
        if (mask0 == -4) {
            return BatchSubscribeCountModel(
                data = data as List<BatchSubscribeItemModel>,
                total = total as Int
            )
        } else {
            // The parameters are the list, the Int total, the Int mask and the marker. Their order
            // must match the Kotlin-generated default-argument constructor, or
            // getDeclaredConstructor throws.
            val localConstructor: Constructor<BatchSubscribeCountModel> = this.constructorRef
                ?: BatchSubscribeCountModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with defaults.
            return localConstructor.newInstance(data, total, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeCountModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfBatchSubscribeItemModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
