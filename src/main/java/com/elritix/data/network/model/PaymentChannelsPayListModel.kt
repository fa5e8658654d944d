/*
 * Payment page payload pairing channel and product lists with a review flag and a prize count,
 * each falling back to an empty or zero default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelsPayListModel(
    @Json(name = "channel_list") val channels: List<PaymentChannelModel> = listOf(),
    @Json(name = "charge_list") val products: List<PurchaseProductModel> = listOf(),
    @Json(name = "is_review") val isReview: Boolean = false,
    @Json(name = "user_prize_number") val userPrizeNumber: Int = 0
)
