/*
 * Describes one discount product read from JSON. Every field has a default, so a missing key gives
 * an empty string, zero or an empty list. The ranking and privilege entries arrive as lists of
 * their own models.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parameter order matters: the adapter's key table, its mask bits and its reflective constructor
 * call all follow this sequence.
 */
@JsonClass(generateAdapter = true)
data class DiscountProductModel(
    @Json(name = "product_id")
    val skuId: String = "",
    @Json(name = "currency")
    val currencyCode: String = "", //货币符号
    @Json(name = "coin_name")
    val coinName: String = "", //币种名称
    @Json(name = "price")
    val price: Int = 0, //现金价格
    @Json(name = "average_reduction")
    val averageReduction: String = "", //平均优惠
    //优惠要求

    @Json(name = "rule_desc")
    val ruleDesc: String = "",

    //优惠榜单

    @Json(name = "discount_rank")
    val discountRank: List<DiscountRankModel> = emptyList(),

    //购买界面图片

    @Json(name = "buy_image_url")
    val imageUrl: String = "",

    //优惠特权

    @Json(name = "privileges")
    val privileges: List<PrivilegeModel> = emptyList(),

    //商品图

    @Json(name = "images")
    val images: List<String> = emptyList()
)
