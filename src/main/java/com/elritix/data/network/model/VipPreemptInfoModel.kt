/*
 * Holds a current time, a user registration time and a start chapter ratio; absent keys default to
 * 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipPreemptInfoModel(
    @Json(name = "current_time")
    val currentTime: Long = 0L,
    @Json(name = "user_reg_time")
    val userRegTime: Long = 0L,
    @Json(name = "start_chapter_ratio")
    val startChapterRatio: Int = 0
)
