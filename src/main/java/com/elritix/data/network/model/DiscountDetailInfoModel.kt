/*
 * Holds one discount offer decoded from JSON, with each Kotlin property tied to a snake_case key
 * through @Json. With generateAdapter set, Moshi's code generation builds the adapter instead of
 * using reflection.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field except banner and recommends has a default, so a missing key falls back to an empty
 * string, zero, false or an empty list, while "banner" and "tj" must be present. Key "currency"
 * fills currencyCode and "total_reduction_replace_text" fills totalReplaceText.
 */
@JsonClass(generateAdapter = true)
data class DiscountDetailInfoModel(
    @Json(name = "product_id")
    val productId: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency")
    val currencyCode: String = "",
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "discount_desc")
    val discountDesc: String = "",
    @Json(name = "is_bought")
    val isBought: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0,
    @Json(name = "average_reduction")
    val averageReduction: String = "",
    @Json(name = "total_reduction_coin")
    val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_replace_text")
    val totalReplaceText: String = "",
    @Json(name = "buy_image_url")
    val buyImageUrl: String = "",
    @Json(name = "bought_image_url")
    val boughtImageUrl: String = "",
    @Json(name = "rule_desc")
    val ruleDesc: String = "",
    @Json(name = "discount_rank")
    val discountRank: List<DiscountRankModel> = emptyList(),
    @Json(name = "privileges")
    val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel,
    @Json(name = "tj")
    val recommends: StoreRecommendModel,
)
