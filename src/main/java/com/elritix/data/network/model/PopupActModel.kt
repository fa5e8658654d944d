/*
 * Holds one popup activity entry read from JSON. Every property has a default, so any key missing
 * from the input leaves zero, an empty string, or an all-zero rectangle.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupActModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "cancel_rect") val cancelRectF: FloatArray = floatArrayOf(0F, 0F, 0F, 0F),
    @Json(name = "confirm_rect") val confirmRectF: FloatArray = floatArrayOf(0F, 0F, 0F, 0F),
    @Transient var displayTime: Long = 0L,
)
