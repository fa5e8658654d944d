package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so an empty JSON object gives code 0, an empty msg and null data.
 */
@JsonClass(generateAdapter = true)
class InviteEventModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "msg")
    val msg: String = "",
    @Json(name = "data")
    val data: InviteEventDataModel? = null
)
