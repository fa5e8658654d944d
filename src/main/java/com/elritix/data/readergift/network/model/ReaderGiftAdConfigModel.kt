/*
 * Holds one ad configuration entry from the server, with Moshi mapping each snake_case key to a
 * property and the declared defaults covering absent keys.
 */
package com.elritix.data.readergift.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some keys map to different names: loop_time is interval, origin_show_num is totalNum, and id is
 * pageId, while advertis_id is id.
 */
@JsonClass(generateAdapter = true)
data class ReaderGiftAdConfigModel(
    @Json(name = "advertis_id") val id: String = "",
    @Json(name = "platform") val platform: String = "",
    @Json(name = "advertis_page") val page: String = "",
    @Json(name = "advertis_page_title") val pageTitle: String = "",
    @Json(name = "advertis_desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "loop_time") val interval: Int = 0,
    @Json(name = "origin_show_num") val totalNum: Int = 0,
    @Json(name = "version_id") val versionId: Int = 0,
    @Json(name = "id") val pageId: Int = 0,
    @Json(name = "show_book_num") val showBookNum: Int = 0,
    @Json(name = "reward_dedicated_premium") val dedicatedPremium: Int = 0
)
