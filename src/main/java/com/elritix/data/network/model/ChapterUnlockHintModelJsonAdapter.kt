/*
 * Converts ChapterUnlockHintModel to and from a JSON object with ten keys. JSON names such as
 * discount_relief, price and cost_type map to the properties discountText, realPrice and type.
 * fromJson reads keys in any order into locals and clears one bit of mask0 for each key it sees.
 * It then builds the model with the plain constructor when every key arrived, or else with a
 * default-argument constructor found by reflection, which fills the missing properties with their
 * declared defaults. toJson writes all ten keys back in a fixed order, and the per-type adapters
 * and cached constructor are the only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class ChapterUnlockHintModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterUnlockHintModel>() {
    /**
     * The index of each name here is the branch number selectName returns in fromJson, and bit n
     * of mask0 belongs to index n, so reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount", "discount_relief", "read_tips", "is_new_book", "original_price", "vip_price",
        "dedicated_premium", "price", "buy_vip_tips", "cost_type"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "discount")

    /**
     * One String adapter serves all four string properties; the last argument only names a
     * property for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "discountText")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isNewBook")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "originalPrice")

    /**
     * Filled on the first object that lacks a key; if two threads race, each looks up the same
     * constructor and the later write simply replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterUnlockHintModel>? = null

    override fun fromJson(reader: JsonReader): ChapterUnlockHintModel {
        var discount: Float = 0f
        var discountText: String? = null
        var readTips: String? = null
        var isNewBook: Boolean = false
        var originalPrice: Int = 0
        var vipPrice: String? = null
        var dedicatedPremium: Int = 0
        var realPrice: Int = 0
        var buyVipTips: String? = null
        var costType: Int = 0
        // Starts with all bits set; each key found clears its bit, and bits still set after the
        // loop mark properties the default-argument constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for one of these non-null properties fails with a
                    // JsonDataException naming both the property and the JSON key, rather than
                    // falling back to a default.
                    val discount_ = floatAdapter.fromJson(reader) ?: throw unexpectedNull("discount",
                        "discount", reader)
                    discount = discount_
                    // A repeated key overwrites the earlier value; its bit is already cleared, so
                    // the mask is unaffected.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("discountText",
                        "discount_relief", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    readTips = stringAdapter.fromJson(reader) ?: throw unexpectedNull("readTips",
                        "read_tips", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val isNewBook_ = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isNewBook", "is_new_book", reader)
                    isNewBook = isNewBook_
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    val originalPrice_ = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "originalPrice", "original_price", reader)
                    originalPrice = originalPrice_
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    vipPrice = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vipPrice",
                        "vip_price", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    val dedicatedPremium_ = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dedicatedPremium", "dedicated_premium", reader)
                    dedicatedPremium = dedicatedPremium_
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    val realPrice_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("realPrice",
                        "price", reader)
                    realPrice = realPrice_
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    buyVipTips = stringAdapter.fromJson(reader) ?: throw unexpectedNull("buyVipTips",
                        "buy_vip_tips", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    // The JSON key cost_type fills the property named type, which is why the error
                    // names type rather than costType.
                    val costType_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("type",
                        "cost_type", reader)
                    costType = costType_
                    mask0 = mask0 and 512.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue drop an unknown key and its whole value, nested
                    // objects included, so extra fields neither fail the parse nor touch mask0.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All ten fields were present, so the primary constructor can be used.
        if (mask0 == 0xfffffc00.toInt()) {
            return ChapterUnlockHintModel(
                discount = discount,
                discountText = discountText as String,
                readTips = readTips as String,
                isNewBook = isNewBook,
                originalPrice = originalPrice,
                vipPrice = vipPrice as String,
                dedicatedPremium = dedicatedPremium,
                realPrice = realPrice,
                buyVipTips = buyVipTips as String,
                type = costType
            )
        } else {
            // Example: an object holding only discount and price clears bits 0 and 7, leaving
            // mask0 = 0xffffff7e; bits 1 to 6, 8 and 9 stay set, telling this constructor to use
            // defaults for those eight properties and ignore the nulls passed for absent strings.
            val localConstructor: Constructor<ChapterUnlockHintModel> =
                constructorRef ?:
                    ChapterUnlockHintModel::class.java.getDeclaredConstructor(
                        Float::class.javaPrimitiveType, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // Arguments follow the parameter list looked up above: the ten values, then mask0,
            // then null for the DefaultConstructorMarker slot.
            return localConstructor.newInstance(discount, discountText, readTips, isNewBook,
                    originalPrice, vipPrice, dedicatedPremium, realPrice, buyVipTips, costType, mask0,
                    null)
        }
    }

    /**
     * Every property is written, defaults included, so reading this output back takes the
     * primary-constructor path; callers that need JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChapterUnlockHintModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountText)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value_.readTips)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("vip_price")
        stringAdapter.toJson(writer, value_.vipPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("price")
        intAdapter.toJson(writer, value_.realPrice)
        writer.name("buy_vip_tips")
        stringAdapter.toJson(writer, value_.buyVipTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ChapterUnlockHintModel").append(')')
    }
}
