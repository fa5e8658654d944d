/*
 * Converts DiscountProductModel to and from JSON objects. fromJson matches each key against a
 * fixed table, decodes the value with a delegate adapter for its type, and clears one mask bit for
 * each field it sees. When the object ends, the mask decides whether to call the primary
 * constructor or Kotlin's default-argument constructor. That second constructor is found by
 * reflection once and then cached. toJson writes all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class DiscountProductModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountProductModel>() {
    /**
     * A key's position here is both the index selectName returns and the mask bit that gets
     * cleared. Reordering the keys therefore means changing the when branches, the bit values and
     * the constructor argument order together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "product_id", "currency", "coin_name", "price", "average_reduction",
            "rule_desc", "discount_rank", "buy_image_url", "privileges", "images"
        )
    /**
     * This one String delegate is shared by all six string fields, not only skuId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "skuId")
    /**
     * The adapter is requested for the primitive int type to match the non-null Int price.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "price")
    /**
     * Moshi resolves the element adapters for DiscountRankModel and PrivilegeModel, so each list
     * element is decoded by whatever adapter Moshi holds for that type.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DiscountRankModel::class.java
            ),
            emptySet(), "discountRank"
        )
    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PrivilegeModel::class.java
            ),
            emptySet(), "privileges"
        )
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "images"
        )

    /**
     * Caches the reflective default-argument constructor. It is volatile so one thread's write is
     * seen by the others; a race only repeats the lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountProductModel>? = null

    override fun fromJson(reader: JsonReader): DiscountProductModel {
        var skuId: String? = null
        var currencyCode: String? = null
        var coinName: String? = null
        // Primitive slots start at 0 rather than null because reflective newInstance cannot pass
        // null to an int parameter. When price is absent, its mask bit stays set and this 0 is
        // replaced by the declared default.
        var price: Int? = 0
        var averageReduction: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var imageUrl: String? = null
        var privileges: List<PrivilegeModel>? = null
        var images: List<String>? = null
        // All bits start set. Reading the key at options index i clears bit i, and any bit still
        // set later tells the constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply assigns again.
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an error instead of being replaced by
                    // the default; only an absent key falls back to the default.
                    skuId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "skuId", "product_id", reader
                    )
                    // Clears bit 0. Each later branch clears the next power of two, ending with
                    // 512 for images.
                    mask = mask and 1.inv()
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "currencyCode", "currency", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    coinName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "coinName", "coin_name", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "price", "price", reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    averageReduction = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "averageReduction", "average_reduction", reader
                    )
                    mask = mask and 16.inv()
                }
                5 -> {
                    ruleDesc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "ruleDesc", "rule_desc", reader
                    )
                    mask = mask and 32.inv()
                }
                6 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "discountRank", "discount_rank", reader
                        )
                    mask = mask and 64.inv()
                }
                7 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "imageUrl", "buy_image_url", reader
                    )
                    mask = mask and 128.inv()
                }
                8 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "privileges", "privileges", reader
                        )
                    mask = mask and 256.inv()
                }
                9 -> {
                    images = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "images", "images", reader
                    )
                    mask = mask and 512.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed and ignored, so the loop can move
                    // on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All ten fields present: call the primary constructor directly
        return if (mask == -1024) {
            // This branch is reached only when bits 0 to 9 are all clear (-1 with its low ten bits
            // removed is -1024). Every variable was then assigned, so none of the !! assertions
            // can fail.
            DiscountProductModel(
                skuId!!, currencyCode!!, coinName!!, price!!, averageReduction!!, ruleDesc!!,
                discountRank!!, imageUrl!!, privileges!!, images!!
            )
        } else {
            // Kotlin's default-argument constructor takes the ten values plus an int mask and a
            // marker argument, and uses the declared default for every parameter whose bit is set.
            // Example: JSON with only product_id and price gives mask -1 & ~1 & ~8 = -10, so the
            // other eight fields get their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: DiscountProductModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, List::class.java, String::class.java,
                List::class.java, List::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask fills the int parameter after the ten fields, and the trailing null fills
            // the marker slot.
            localConstructor.newInstance(
                skuId, currencyCode, coinName, price, averageReduction, ruleDesc, discountRank,
                imageUrl, privileges, images, mask, null
            )
        }
    }

    /**
     * Every key is always written, including empty strings and empty lists, so even a model built
     * entirely from defaults produces all ten fields.
     */
    override fun toJson(writer: JsonWriter, value: DiscountProductModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value.averageReduction)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    /**
     * Identifies the adapter when it is printed; 50 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter")
        append('(')
        append("DiscountProductModel")
        append(')')
    }
}
