/*
 * Converts PaymentOrderModel to and from JSON with Moshi, using the same mask scheme as
 * PaymentMessageModelJsonAdapter but over eleven properties. fromJson matches each key against
 * options, keeps the value in a local variable and clears that property's bit in mask. toJson
 * writes all eleven properties back in a fixed order. A fully present object is built with the
 * plain constructor. A partial object goes through a reflective constructor that fills in the
 * model's defaults, and that constructor is cached in constructorRef after the first lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PaymentOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOrderModel>() {
    /**
     * Each key's position is the index that selectName returns, from 0 for order_coin to 10 for
     * paypal_url. The when branches in fromJson depend on this order, so both sides must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_coin",
        "order_premium",
        "order_fee",
        "order_create",
        "order_id",
        "order_status",
        "order_status_desc",
        "expiry_time",
        "product_id",
        "channel_code",
        "paypal_url"
    )

    /**
     * Serves coin, premium and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "coin"
    )

    /**
     * Serves only price, which is stored under the key order_fee.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "price"
    )

    /**
     * Serves createTime and expiryTime, both as raw Long values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "createTime"
    )

    /**
     * Serves id, statusDesc, skuId, channel and paypalUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<PaymentOrderModel>? = null

    override fun fromJson(reader: JsonReader): PaymentOrderModel {
        var coin: Int = 0
        var premium: Int = 0
        var price: Double = 0.0
        var createTime: Long = 0
        var id: String? = null
        var status: Int = 0
        var statusDesc: String? = null
        var expiryTime: Long = 0
        var skuId: String? = null
        var channel: String? = null
        var paypalUrl: String? = null
        // Bits 0 to 10 track order_coin through paypal_url. A bit that stays set after the loop
        // marks a key that never appeared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their values and
                    // leave the mask untouched.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result raises the error from MoshiUtil.unexpectedNull, which names
                    // the property and the JSON key. A repeated key overwrites the earlier value.
                    coin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "coin", "order_coin", reader
                    )

                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premium", "order_premium", reader
                    )

                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    // Decoded into a Double through doubleAdapter, whereas PaymentMessageModel
                    // reads the same key as a String.
                    price = doubleAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "price", "order_fee", reader
                    )

                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "createTime", "order_create", reader
                    )

                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id", "order_id", reader
                    )

                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "status", "order_status", reader
                    )

                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    statusDesc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "statusDesc", "order_status_desc", reader
                    )

                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "expiryTime", "expiry_time", reader
                    )

                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "skuId", "product_id", reader
                    )

                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "channel", "channel_code", reader
                    )

                    mask = mask and 0x00000200.inv()
                }

                10 -> {
                    paypalUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "paypalUrl", "paypal_url", reader
                    )

                    // 0x400 is bit 10, the last of the eleven tracked bits.
                    mask = mask and 0x00000400.inv()
                }
            }
        }

        reader.endObject()

        // 0xFFFFF800 is -1 with its low eleven bits cleared, which means every key arrived, so the
        // String casts below are sound. Example: {"order_id":"A1","order_status":2} clears bits 4
        // and 5 to give 0xFFFFFFCF. The else branch then runs, and the other nine properties take
        // their defaults.
        if (mask == 0xFFFFF800.toInt()) {
            return PaymentOrderModel(
                coin,
                premium,
                price,
                createTime,
                id as String,
                status,
                statusDesc as String,
                expiryTime,
                skuId as String,
                channel as String,
                paypalUrl as String
            )
        } else {
            // The parameter list is the eleven property types in declaration order, then the Int
            // mask and the marker. If the model's properties are reordered or retyped, this list
            // must change with them, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaymentOrderModel> =
                this.constructorRef ?:
                PaymentOrderModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Missing values go in as null or 0, and the set mask bits make the constructor use
            // the declared defaults instead. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                coin,
                premium,
                price,
                createTime,
                id,
                status,
                statusDesc,
                expiryTime,
                skuId,
                channel,
                paypalUrl,
                mask,
                null
            )
        }
    }

    /**
     * Writes all eleven properties, defaults included, under the same keys that fromJson reads. A
     * null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PaymentOrderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_coin")
        intAdapter.toJson(writer, value_.coin)

        writer.name("order_premium")
        intAdapter.toJson(writer, value_.premium)

        // price is emitted as a JSON number through doubleAdapter.
        writer.name("order_fee")
        doubleAdapter.toJson(writer, value_.price)

        writer.name("order_create")
        longAdapter.toJson(writer, value_.createTime)

        writer.name("order_id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("order_status")
        intAdapter.toJson(writer, value_.status)

        writer.name("order_status_desc")
        stringAdapter.toJson(writer, value_.statusDesc)

        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)

        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)

        writer.name("channel_code")
        stringAdapter.toJson(writer, value_.channel)

        writer.name("paypal_url")
        stringAdapter.toJson(writer, value_.paypalUrl)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentOrderModel)"
    }
}
