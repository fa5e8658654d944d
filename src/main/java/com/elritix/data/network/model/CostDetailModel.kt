/*
 * Declares a per-chapter record of coin, premium and reduction amounts for a book, read from JSON
 * through a Moshi-generated adapter that maps each snake_case key to a property.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All nine properties have defaults, so any missing key yields zero or an empty string.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "cost_time")
    val costTime: Long = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "reduction_coin")
    val discountCoin: Int = 0,
    @Json(name = "is_batch")
    val batch: Int = 0
)
