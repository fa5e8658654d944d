/*
 * Converts PurchaseDetailModel to and from a JSON object with seven snake_case keys using Moshi.
 * fromJson reads the keys in any order and records each one it sees by clearing a bit in a mask.
 * It then builds the model with the plain constructor when all seven keys arrived, or else with a
 * cached reflective constructor that also receives the mask. toJson writes all seven keys in a
 * fixed order. Three delegate adapters are shared: one for the float field, one for the three int
 * fields and one for the three string fields.
 */
package com.elritix.data.network.model

import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PurchaseDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseDetailModel>() {

    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * the when branches in fromJson, from order_fee at 0 to currency_code at 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order_fee",
            "order_coin",
            "order_premium",
            "order_modify",
            "product_name",
            "channel_name",
            "currency_code"
        )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!, emptySet(), "orderFee"
    )

    /**
     * Shared by order_coin, order_premium and order_modify; the field name passed here names only
     * the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "orderCoin"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "productName"
    )

    @Volatile
    private var constructorRef: Constructor<PurchaseDetailModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseDetailModel {
        // Primitive fields start at zero and strings at null; these placeholders reach the model
        // only through the mask path below, where set bits mark them as absent.
        var orderFee: Float = 0f
        var orderCoin: Int = 0
        var orderPremium: Int = 0
        var orderModify: Int = 0
        var productName: String? = null
        var channelName: String? = null
        var currencyCode: String? = null
        // All 32 bits start set, and each key read clears its own bit, from bit 0 for order_fee to
        // bit 6 for currency_code. A key given twice clears the same bit again, and its later
        // value wins.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values, so extra fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a present key throws rather than being treated as absent,
                    // because its mask bit would otherwise be cleared with no value.
                    val orderFeeValue: Float = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("orderFee", "order_fee", reader)
                    orderFee = orderFeeValue
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    val orderCoinValue: Int = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("orderCoin", "order_coin", reader)
                    orderCoin = orderCoinValue
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    val orderPremiumValue: Int = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("orderPremium", "order_premium", reader)
                    orderPremium = orderPremiumValue
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    val orderModifyValue: Int = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("orderModify", "order_modify", reader)
                    orderModify = orderModifyValue
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    val productNameValue: String = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("productName", "product_name", reader)
                    productName = productNameValue
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    val channelNameValue: String = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("channelName", "channel_name", reader)
                    channelName = channelNameValue
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    val currencyCodeValue: String = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("currencyCode", "currency_code", reader)
                    currencyCode = currencyCodeValue
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits clear, which means every key was read, so the
        // String casts cannot see null. For example, a body with only order_fee and product_name
        // leaves the mask at 0xffffffee, which fails this test.
        if (mask == 0xffffff80.toInt()) {
            return PurchaseDetailModel(
                orderFee = orderFee,
                orderCoin = orderCoin,
                orderPremium = orderPremium,
                orderModify = orderModify,
                productName = productName as String,
                channelName = channelName as String,
                currencyCode = currencyCode as String
            )
        }
        // Otherwise the Kotlin synthetic defaults constructor takes the seven values plus the mask
        // and a marker, and each set bit tells it to use that parameter's default instead of the
        // placeholder passed. In the example above, bits 1, 2, 3, 5 and 6 remain set.
        var constructor = constructorRef
        if (constructor == null) {
            constructor = PurchaseDetailModel::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        return constructor!!.newInstance(
            orderFee,
            orderCoin,
            orderPremium,
            orderModify,
            productName,
            channelName,
            currencyCode,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseDetailModel?) {
        // A null model is rejected; as the message says, nullable values have to go through
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_fee")
        e_2.g(value.orderFee, floatAdapter, writer, "order_coin")
        e_2.h(value.orderCoin, intAdapter, writer, "order_premium")
        e_2.h(value.orderPremium, intAdapter, writer, "order_modify")
        e_2.h(value.orderModify, intAdapter, writer, "product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseDetailModel)"
    }
}
