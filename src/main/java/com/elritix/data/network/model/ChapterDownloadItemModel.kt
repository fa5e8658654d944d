/*
 * Describes one purchasable chapter in a download list, with its prices and discount details.
 * Every field has a default, so a missing JSON key yields 0, 0f or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDownloadItemModel(
    @Json(name = "chapter_num")
    val chapterNum: Int = 0,//章节号
    @Json(name = "chapter_title")
    val chapterTitle: String = "",//章节标题
    @Json(name = "chapter_code_desc")
    val chapterCodeDesc: String = "",//章节显示序号
    @Json(name = "count")
    val count: Int = 0,//下载价格
    @Json(name = "discount")
    val discount: Float = 0f,//折扣
    @Json(name = "discount_relief")
    val discountRelief: String = "",//折扣描述
    @Json(name = "if_discount_price")
    val ifDiscountPrice: Int = 0,//是否折扣价
    @Json(name = "origin_price")
    val originPrice: Int = 0,//原价
    @Json(name = "real_price")
    val realPrice: Int = 0,//真实价格
    @Json(name = "discount_desc")
    val discountReliefZH: String = "",//折扣中文描述
    @Json(name = "chapter_id")
    val chapterId: Int = 0,//章节id
)
