/*
 * Converts PaymentMessageModel to and from JSON with Moshi. fromJson matches each key against
 * options, stores the value in a local variable and clears that property's bit in a mask, so the
 * mask records which of the seven properties were present. toJson writes all seven properties back
 * under their JSON keys. If every key was seen, the plain constructor is called. Otherwise a
 * reflective constructor that applies the model's defaults is looked up once, cached in
 * constructorRef and reused on later calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PaymentMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMessageModel>() {
    /**
     * The order of keys here sets the indices that selectName returns, and those indices must
     * match the when branches in fromJson: 0 is code and 6 is order_fee. Reordering only one side
     * would assign values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "message",
        "coin",
        "premium",
        "order_type",
        "order_fee"
    )

    /**
     * One adapter serves code, coin, premium and orderType, both when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "code"
    )

    /**
     * One adapter serves desc, message and order_fee, so order_fee is read and written as a String
     * in this model.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc"
    )

    @Volatile
    private var constructorRef: Constructor<PaymentMessageModel>? = null

    override fun fromJson(reader: JsonReader): PaymentMessageModel {
        var code: Int = 0
        var desc: String? = null
        var message: String? = null
        var coin: Int = 0
        var premium: Int = 0
        var orderType: Int = 0
        var orderFee: String? = null
        // The mask starts with all 32 bits set. Reading a property clears its bit, from bit 0 for
        // code to bit 6 for order_fee, so any low bit still set marks a key that was absent from
        // the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their values, so
                    // unknown fields do not change the result or the mask.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result raises the error built by MoshiUtil.unexpectedNull, which
                    // names both the Kotlin property and the JSON key. If a key repeats, the later
                    // value overwrites the earlier one and clears the same bit again.
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "code", "code", reader
                    )

                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "desc", "desc", reader
                    )

                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "message", "message", reader
                    )

                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    coin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "coin", "coin", reader
                    )

                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premium", "premium", reader
                    )

                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    orderType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "orderType", "order_type", reader
                    )

                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    // The Kotlin property is orderPrice, so the error names orderPrice together
                    // with the JSON key order_fee.
                    orderFee = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "orderPrice", "order_fee", reader
                    )

                    mask = mask and 0x00000040.inv()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFF80 is -1 with its low seven bits cleared, which means all seven keys arrived.
        // Only in that case are the casts to String below sound. Example: {"code":1,"desc":"ok"}
        // leaves mask 0xFFFFFFFC, so the else branch runs and message, coin, premium, orderType
        // and orderPrice get their defaults.
        if (mask == 0xFFFFFF80.toInt()) {
            return PaymentMessageModel(
                code,
                desc as String,
                message as String,
                coin,
                premium,
                orderType,
                orderFee as String
            )
        } else {
            // This is Kotlin's defaults constructor. It takes the seven values, then an Int mask
            // and then a DefaultConstructorMarker. For each parameter whose mask bit is set, it
            // uses the declared default instead of the value passed in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaymentMessageModel> =
                this.constructorRef ?:
                PaymentMessageModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Absent properties pass their placeholder null or 0 here, and the constructor
            // replaces them with defaults because their mask bits are set. The trailing null fills
            // the marker slot.
            return localConstructor.newInstance(
                code,
                desc,
                message,
                coin,
                premium,
                orderType,
                orderFee,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, in the same key order as options. A null value
     * throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PaymentMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)

        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)

        writer.name("order_type")
        intAdapter.toJson(writer, value_.orderType)

        writer.name("order_fee")
        stringAdapter.toJson(writer, value_.orderPrice)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentMessageModel)"
    }
}
