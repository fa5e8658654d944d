package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds an update timestamp and a string-keyed map of ad configs read from the JSON key list.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigsModel(

    @Json(name = "update_time")
    val updateTime: Long = 0,

    @Json(name = "list")
    val ads: MutableMap<String, AdConfigModel> = mutableMapOf()
)
