/*
 * Holds three lists, an Int status and three strings, each read under the key in its Json
 * annotation. Every property has a default (an empty list, 0 or an empty string), so any key may
 * be missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeInfoModel(

    @Json(name = "first_buy")
    val firstBuy: List<FirstBuyModel> = emptyList(),

    @Json(name = "first_buy_status")
    val firstBuyStatus: Int = 0,

    @Json(name = "member_privilege")
    val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),

    @Json(name = "premium_book")
    val premiumBook: List<PremiumBookModel> = emptyList(),

    @Json(name = "premium_book_h5")
    val premiumBookH5: String = "",

    @Json(name = "dedicated_premium")
    val dedicatedPremium: String = "",

    @Json(name = "month_dedicated_premium")
    val monthDedicatedPremium: String = ""

)
