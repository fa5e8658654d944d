/*
 * Moshi adapter that converts one JSON object into a DiscountDetailInfoModel and back, using
 * snake_case keys plus "tj" for the recommends property. Reading walks the object key by key with
 * a prebuilt options table, stores each decoded value in a local, and clears one bit of an int
 * mask for each of the first fifteen properties found. After the object ends, the mask picks the
 * path: a direct constructor call when all fifteen were present, or a cached reflective call to
 * Kotlin's synthetic defaults constructor otherwise. Writing emits all seventeen keys in a fixed
 * order. The only shared state is the cached constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The suppression is needed because toJson names its parameter value_, while the JsonAdapter
 * method it overrides names it value. The class is built from a Moshi instance, which supplies
 * every nested adapter once, at construction.
 */
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountDetailInfoModel>() {

    /**
     * The position of each name in this table is the index that selectName returns, and the
     * branches in fromJson depend on those indexes. For example, "discount_rank" is at position
     * 13. Inserting or reordering names here means renumbering the branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id", "price", "currency", "discount",
        "discount_desc", "is_bought", "expiry_time", "average_reduction",
        "total_reduction_coin", "total_reduction_replace_text",
        "buy_image_url", "bought_image_url", "rule_desc", "discount_rank",
        "privileges", "banner", "tj"
    )
    /**
     * One String adapter is shared by all eight string properties, and the same goes for the Int
     * adapter and its three properties. The third argument is only the property name Moshi reports
     * if it can't find an adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isBought")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiryTime")
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DiscountRankModel::class.java), emptySet(),
        "discountRank"
    )
    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PrivilegeModel::class.java), emptySet(),
        "privileges"
    )
    private val dialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel> = moshi.adapter(
        DialogRecommendBannerModel::class.java,
        emptySet(), "banner"
    )
    private val storeRecommendModelAdapter: JsonAdapter<StoreRecommendModel> = moshi.adapter(
        StoreRecommendModel::class.java,
        emptySet(), "recommends"
    )

    @Volatile
    private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountDetailInfoModel {
        var productId: String? = null
        // Primitive-typed locals start at 0, false or 0L rather than null. This lets the
        // reflective call below unbox them into primitive parameters even when their key never
        // appeared.
        var price: Int? = 0
        var currencyCode: String? = null
        var discount: Int? = 0
        var discountDesc: String? = null
        var isBought: Boolean? = false
        var expiryTime: Long? = 0L
        var averageReduction: String? = null
        var totalReductionCoin: Int? = 0
        var totalReplaceText: String? = null
        var buyImageUrl: String? = null
        var boughtImageUrl: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var privileges: List<PrivilegeModel>? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        // Starting at -1 sets every bit. Bit i (value 1 shl i) is cleared when the property at
        // options index i is read, for i from 0 to 14 only. Bits 15 and up stay set throughout.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, and clearing its bit again
            // changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any property is rejected here with a
                    // JsonDataException naming both the Kotlin property and the JSON key; it is
                    // not treated as absent.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId", "product_id", reader
                    )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price", "price", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyCode", "currency", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount", "discount", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    discountDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discountDesc", "discount_desc", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isBought = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isBought", "is_bought", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryTime", "expiry_time", reader
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    averageReduction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "averageReduction", "average_reduction", reader
                    )
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    totalReductionCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalReductionCoin", "total_reduction_coin", reader
                    )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    totalReplaceText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalReplaceText", "total_reduction_replace_text", reader
                    )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    buyImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buyImageUrl", "buy_image_url", reader
                    )
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    boughtImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "boughtImageUrl", "bought_image_url", reader
                    )
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    ruleDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ruleDesc", "rule_desc", reader
                    )
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountRank", "discount_rank", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privileges", "privileges", reader)
                    mask = mask and 0x4000.inv()
                }
                // Neither banner nor "tj" clears a mask bit. Their presence is checked only when
                // the object is built, where an absent value throws missingProperty on either
                // path.
                15 -> {
                    banner = dialogRecommendBannerModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "banner", "banner", reader
                    )
                }
                16 -> {
                    recommends = storeRecommendModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recommends", "tj", reader
                    )
                }
                -1 -> {
                    // selectName returns -1 for a name not in the table, so both the name and its
                    // whole value, nested objects included, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFF8000 is the mask with exactly bits 0 through 14 cleared, meaning all fifteen
        // tracked keys were read. The !! on those locals can then never fail. If only "price" is
        // missing, bit 0x2 stays set, the mask is 0xFFFF8002, and the else branch runs instead.
        return if (mask == 0xFFFF8000.toInt()) {
            DiscountDetailInfoModel(
                productId = productId!!,
                price = price!!,
                currencyCode = currencyCode!!,
                discount = discount!!,
                discountDesc = discountDesc!!,
                isBought = isBought!!,
                expiryTime = expiryTime!!,
                averageReduction = averageReduction!!,
                totalReductionCoin = totalReductionCoin!!,
                totalReplaceText = totalReplaceText!!,
                buyImageUrl = buyImageUrl!!,
                boughtImageUrl = boughtImageUrl!!,
                ruleDesc = ruleDesc!!,
                discountRank = discountRank!!,
                privileges = privileges!!,
                banner = banner ?: throw Util.missingProperty("banner", "banner", reader),
                recommends = recommends ?: throw Util.missingProperty("recommends", "tj", reader)
            )
        } else {
            // The parameter list mirrors the model's seventeen properties in declaration order.
            // After them come the int mask and the DefaultConstructorMarker that Kotlin appends to
            // its synthetic defaults constructor. Any change to the model's parameters must be
            // repeated here.
            val localConstructor: Constructor<DiscountDetailInfoModel> =
                this.constructorRef ?: DiscountDetailInfoModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, DialogRecommendBannerModel::class.java,
                    StoreRecommendModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Locals for absent keys are passed as null or zero, and the set bits in mask tell the
            // synthetic constructor to use each such parameter's declared default instead. The
            // final null fills the marker slot.
            localConstructor.newInstance(
                productId,
                price,
                currencyCode,
                discount,
                discountDesc,
                isBought,
                expiryTime,
                averageReduction,
                totalReductionCoin,
                totalReplaceText,
                buyImageUrl,
                boughtImageUrl,
                ruleDesc,
                discountRank,
                privileges,
                banner ?: throw Util.missingProperty("banner", "banner", reader),
                recommends ?: throw Util.missingProperty("recommends", "tj", reader),
                mask,
                null
            )
        }
    }

    /**
     * A null model throws immediately, so callers wanting JSON null must wrap the adapter with
     * nullSafe(). Every property is written, even ones equal to a default, so a round trip keeps
     * all keys.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountDetailInfoModel?) {
        val model_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, model_.productId)
        writer.name("price")
        intAdapter.toJson(writer, model_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, model_.currencyCode)
        writer.name("discount")
        intAdapter.toJson(writer, model_.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, model_.discountDesc)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, model_.isBought)
        writer.name("expiry_time")
        longAdapter.toJson(writer, model_.expiryTime)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, model_.averageReduction)
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, model_.totalReductionCoin)
        writer.name("total_reduction_replace_text")
        stringAdapter.toJson(writer, model_.totalReplaceText)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, model_.buyImageUrl)
        writer.name("bought_image_url")
        stringAdapter.toJson(writer, model_.boughtImageUrl)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, model_.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, model_.discountRank)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, model_.privileges)
        writer.name("banner")
        dialogRecommendBannerModelAdapter.toJson(writer, model_.banner)
        writer.name("tj")
        storeRecommendModelAdapter.toJson(writer, model_.recommends)
        writer.endObject()
    }

    /**
     * This label appears when the adapter is printed, for example in Moshi's error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DiscountDetailInfoModel)"
}
