/*
 * Holds two Long times and two switches from before_time, today_time, real_switch and
 * today_switch; absent keys give zero or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSwitchModel(
    @Json(name = "before_time")
    val beforeTime: Long = 0L,
    @Json(name = "today_time")
    val todayTime: Long = 0L,
    @Json(name = "real_switch")
    val realSwitch: Boolean = false,
    @Json(name = "today_switch")
    val todaySwitch: Boolean = false
)
