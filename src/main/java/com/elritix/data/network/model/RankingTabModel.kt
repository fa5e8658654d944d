/*
 * Holds two icon URLs, a list of RankingSelectModel read from JSON key "item", and a rank type id
 * and title; every field is required.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabModel(
    @Json(name = "icon_url")
    val iconUrl: String,
    @Json(name = "icon_url_active")
    val iconUrlActive: String,
    @Json(name = "item")
    val list: List<RankingSelectModel>,
    @Json(name = "rank_type_id")
    val rankTypeId: Int,
    @Json(name = "rank_type_title")
    val rankTypeTitle: String
)
