/*
 * Converts OrderModel to and from a JSON object with integer keys fee and type. fromJson reads
 * each key through one Int adapter, rejects JSON nulls, and tracks the keys it has seen in a
 * two-bit mask. A complete object goes to the primary constructor, and a partial one goes to a
 * cached reflective constructor that applies OrderModel's own defaults. toJson writes fee, then
 * type.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("fee", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(), "fee"
    )

    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("OrderModel").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderModel {
        // The Int parameters of the reflective constructor cannot accept null, so zero fills the
        // slot of an absent key; the mask bit then tells the constructor to ignore that slot and
        // use the default.
        var fee: Int? = 0
        var type: Int? = 0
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
                    fee = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "fee",
                            "fee",
                            reader
                        )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }

        reader.endObject()
        // -4 means both fee and type were read; with only fee present the mask is -2, and type
        // comes from its declared default.
        return if (mask0 == -4) {
            OrderModel(
                fee = fee!!,
                type = type!!
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<OrderModel> =
                this.constructorRef ?: OrderModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are boxed Ints here; the trailing null fills the default-constructor
            // marker parameter.
            localConstructor.newInstance(
                fee,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * Throws instead of writing a JSON null; callers that may hold null need Moshi's nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("fee")
            this.intAdapter.toJson(writer, value.fee)
            writer.name("type")
            this.intAdapter.toJson(writer, value.type)
            writer.endObject()
            return
        }
    }
}
