/*
 * Holds one reduction entry, a coin amount and an integer date, both defaulting to zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountReductionInfoDetailModel(
    @Json(name = "reduction_coin") val reductionCoin: Int = 0,
    @Json(name = "date") val date: Int = 0
)
