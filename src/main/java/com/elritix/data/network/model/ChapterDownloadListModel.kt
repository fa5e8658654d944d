/*
 * Holds the chapter download list response: the chapter items plus whole-book subscription, VIP
 * and default-selection values, each defaulting to an empty list or 0 when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(
    @Json(name = "data")
    val data: List<ChapterDownloadItemModel> = emptyList(),//購入章節列表
    @Json(name = "whole_subscribe")
    val wholeSubscribe: Int = 0,//是否全book訂閱
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,//是否VIP用戶
    @Json(name = "default_selected_number")
    val defaultSelected: Int = 0,//默認選中數量
)
