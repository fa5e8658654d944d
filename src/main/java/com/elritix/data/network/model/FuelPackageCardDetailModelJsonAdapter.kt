/*
 * Reads and writes FuelPackageCardDetailModel as a JSON object with snake_case keys, for Moshi.
 * One String adapter serves product_id, currency and type, and one Int adapter serves price_value,
 * coin and premium. fromJson records the keys it finds in a six-bit mask. It then builds the
 * object directly, or through a lazily cached default-arguments constructor so that absent keys
 * keep their declared defaults. toJson writes all six keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class FuelPackageCardDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FuelPackageCardDetailModel>() {
    /**
     * Cached after the first object that lacks a key, and volatile so the cached value is visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardDetailModel>? = null
    /**
     * A key's position here is its branch index in fromJson, from product_id at 0 to type at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "currency",
        "price_value",
        "coin",
        "premium",
        "type"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "productId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "priceValue")

    /**
     * Accepts keys in any order, skips unknown keys, and throws on a JSON null for any known key.
     */
    override fun fromJson(reader: JsonReader): FuelPackageCardDetailModel {
        var productId: String? = null
        var currency: String? = null
        var priceValue: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var type: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    productId =
                        (stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "productId",
                            "product_id",
                            reader
                        ))
                    mask = mask and 1.inv()
                }

                1 -> {
                    currency =
                        (stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("currency", "currency", reader))
                    mask = mask and 2.inv()
                }

                2 -> {
                    priceValue = (intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("priceValue", "price_value", reader))
                    // Bits follow the option indexes: the key at index n clears bit 1 shl n, so
                    // price_value at index 2 clears 4.
                    mask = mask and 4.inv()
                }

                3 -> {
                    coin =
                        (intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("coin", "coin", reader))
                    mask = mask and 8.inv()
                }

                4 -> {
                    premium =
                        (intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium", "premium", reader))
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    type =
                        (stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader))
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x01 through 0x20 cleared is -64, which is reached only when all six keys
        // appeared. A body missing only coin leaves -56.
        if (mask == -64) {
            return FuelPackageCardDetailModel(
                productId = productId as String,
                currency = currency as String,
                priceValue = priceValue as Int,
                coin = coin as Int,
                premium = premium as Int,
                type = type as String
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<FuelPackageCardDetailModel> = constructorRef
            ?: FuelPackageCardDetailModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Arguments follow declaration order, then the mask, then a null marker. Null strings and
        // zero ints for absent keys are only placeholders, replaced by defaults because their bits
        // stay set.
        return localConstructor.newInstance(productId, currency, priceValue, coin, premium, type, mask, null)
    }

    /**
     * A null value throws rather than being written as JSON null. Wrap the adapter with nullSafe()
     * when the value may be null.
     */
    override fun toJson(writer: JsonWriter, value: FuelPackageCardDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in declaration order under the same names fromJson reads, so the output
        // parses back into the same property values.
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("price_value")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageCardDetailModel)"
}
