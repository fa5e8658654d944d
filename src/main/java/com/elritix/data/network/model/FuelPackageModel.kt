package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the expired, desc, daily_receive and status values from JSON. Any absent key keeps its
 * empty-string or zero default.
 */
@JsonClass(generateAdapter = true)
class FuelPackageModel(
    @Json(name = "expired") val expired: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "daily_receive") val dailyReceive: Int = 0,
    @Json(name = "status") val status: String = ""
)
