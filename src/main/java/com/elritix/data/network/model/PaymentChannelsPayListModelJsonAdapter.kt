/*
 * Maps PaymentChannelsPayListModel to and from a JSON object keyed channel_list, charge_list,
 * is_review and user_prize_number. Each list is decoded by a Moshi adapter for its element type,
 * while fromJson tracks seen keys in a four-bit mask. Once the object ends, the mask decides
 * between the primary constructor and a lazily cached synthetic constructor that supplies the
 * class defaults for missing keys. toJson writes all four keys for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GeneratedJsonAdapter for [PaymentChannelsPayListModel]
 */
class PaymentChannelsPayListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentChannelsPayListModel>() {
    /**
     * Positions 0 to 3 match the when branches below and the mask bits 0x1, 0x2, 0x4 and 0x8, in
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel_list",
        "charge_list",
        "is_review",
        "user_prize_number"
    )
    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentChannelModel::class.java), emptySet(), "channels")
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java), emptySet(), "products")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isReview")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userPrizeNumber")

    /**
     * Held after the first reflective lookup. Volatility makes the cached reference visible across
     * threads, and a concurrent first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelsPayListModel>? = null

    override fun fromJson(reader: JsonReader): PaymentChannelsPayListModel {
        var channels: List<PaymentChannelModel>? = null
        var products: List<PurchaseProductModel>? = null
        // These are primitive placeholders: the synthetic constructor takes boolean and int here,
        // so absent values are passed as false and 0 rather than null.
        var isReview: Boolean = false
        var userPrizeNumber: Int = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys are skipped with their values. A key repeated in the JSON is
            // decoded again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader)
                                            ?: throw MoshiUtil.unexpectedNull("channels", "channel_list", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    products = listOfPurchaseProductModelAdapter.fromJson(reader)
                                            ?: throw MoshiUtil.unexpectedNull("products", "charge_list", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    isReview =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isReview", "is_review", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // A non-integer user_prize_number makes the Int adapter throw, and an explicit
                    // null throws through unexpectedNull.
                    userPrizeNumber =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userPrizeNumber", "user_prize_number", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xf covers the four low bits. A payload with only channel_list and is_review clears 0x1
        // and 0x4, leaving mask at 0x5.inv(). products and userPrizeNumber then come from their
        // defaults, an empty list and 0.
        if (mask == 0xf.inv()) {
            // Every property was present, so the primary constructor is used
            return PaymentChannelsPayListModel(
                    channels as List<PaymentChannelModel>,
                    products as List<PurchaseProductModel>,
                    isReview,
                    userPrizeNumber
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<PaymentChannelsPayListModel> = this.constructorRef
                ?: PaymentChannelsPayListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // After the four values come the mask and null for the marker parameter, matching the
            // constructor looked up above.
            return localConstructor.newInstance(
                    channels,
                    products,
                    isReview,
                    userPrizeNumber,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentChannelsPayListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_list")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)
        writer.name("charge_list")
        listOfPurchaseProductModelAdapter.toJson(writer, value.products)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.name("user_prize_number")
        intAdapter.toJson(writer, value.userPrizeNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentChannelsPayListModel)"
}
