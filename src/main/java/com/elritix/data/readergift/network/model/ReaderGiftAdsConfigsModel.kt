/*
 * Ad config entries keyed by string plus an update time; each falls back to a default when absent
 * from JSON.
 */
package com.elritix.data.readergift.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ReaderGiftAdsConfigsModel(
    @Json(name = "update_time")
    val updateTime: Int = 0,
    @Json(name = "list")
    val ads: MutableMap<String, ReaderGiftAdConfigModel> = mutableMapOf()
)
