/*
 * Describes one prize entry that Moshi decodes from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property names keep the snake_case keys, and absent keys default to zero or empty.
 */
@JsonClass(generateAdapter = true)
class RewardItemModel(
    @Json(name = "prize_id") val prize_id: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "value") val value: Int = 0,
    @Json(name = "coin_name") val coin_name: String = "",
    @Json(name = "img") val img: String = ""
)
