/*
 * Holds one chapter's subscription data as Moshi reads it from JSON, mapping each snake_case key
 * to a property. Every property has a default (zero, empty string, false) that the adapter uses
 * when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A plain class, not a data class, so equality and hashing are by identity.
 */
@JsonClass(generateAdapter = true)
class ChapterSubscribeInfoModel(
        @Json(name = "chapter_id") val chapterId: Int = 0,
        @Json(name = "chapter_title") val chapterTitle: String = "",
        @Json(name = "chapter_price") val chapterPrice: Int = 0,
        @Json(name = "chapter_content") val chapterContent: String = "",
        @Json(name = "read_tips") val readTips: String = "",
        @Json(name = "cost_type") val costType: Int = 0,
        @Json(name = "is_new_book") val isNewBook: Boolean = false,
        @Json(name = "original_price") val originalPrice: Int = 0,
        @Json(name = "if_discount_price") val ifDiscountPrice: Int = 0,
        @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
        @Json(name = "discount") val discount: Float = 0f,
        @Json(name = "discount_relief") val discountRelief: String = ""
)
