/*
 * Holds the coupon popup payload. Every property has a default, so JSON missing any of the five
 * keys still yields an instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupInfoModel(
    @Json(name = "title")
    val title: String = "",

    @Json(name = "prize_desc")
    val desc: String = "",

    @Json(name = "prize_end_time")
    val endTime: Long = 0,

    @Json(name = "action_name")
    val buttonText: String = "",

    @Json(name = "action")
    val action: String = "",
)
