/*
 * Holds one entry of the JSON welfare list, with each property bound by @Json to its snake_case
 * key; every property has a default, so any key may be missing from the payload.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use the generated UserWelfareDetailModelJsonAdapter below instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class UserWelfareDetailModel(
    @Json(name = "id") val id: Int = 1,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "cancel_rect") val cancelRect: List<Float> = emptyList(),
    @Json(name = "comfirm_rect") val confirmRect: List<Float> = emptyList(),
)
