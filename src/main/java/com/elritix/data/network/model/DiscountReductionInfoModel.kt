/*
 * Summarises reductions: coin and chapter totals, a count, and the per-entry details. Every field
 * has a zero or empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list defaults to empty rather than null, so callers can iterate it without a null check.
 */
@JsonClass(generateAdapter = true)
data class DiscountReductionInfoModel(
    @Json(name = "total_reduction_coin") val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_chapter") val totalReductionChapter: Int = 0,
    @Json(name = "total") val total: Int = 0,
    @Json(name = "data") val data: List<DiscountReductionInfoDetailModel> = emptyList()
)
