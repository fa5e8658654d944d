/*
 * Holds one entry of a discount ranking. Each field defaults to zero or an empty string when its
 * key is missing from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountRankModel(
    @Json(name = "reduction_coin")
    val reductionCoin: Int = 0, //优惠币额
    @Json(name = "reduction_chapter")
    val reductionChapter: Int = 0, //优惠章节
    @Json(name = "date")
    val date: String = "",
    @Json(name = "user_id")
    val userId: Int = 0, //userId
    @Json(name = "site_id")
    val siteId: Int = 0, //平台id
    @Json(name = "user_nick")
    val userNick: String = ""
)
