/*
 * Holds the server's reply to an ad reward claim; every property has a default, so missing keys
 * decode to those values.
 */
package com.elritix.data.readergift.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * code defaults to -1 rather than 0, so a reply without a code key decodes with code -1.
 */
@JsonClass(generateAdapter = true)
class ReaderGiftAdRewardModel(
    @Json(name = "code") val code: Int = -1,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "props_reward") val propsReward: Int = 0,
    @Json(name = "msg") val msg: String = "",
    @Json(name = "is_update_version") val isUpdateVersion: Boolean = false,
    @Json(name = "advertis_page") val page: String = "",
    @Json(name = "show_book_num") val showBookNum: Int = 0,
    @Json(name = "reward_dedicated_premium") val rewardDedicatedPremium: Int = 0
)
