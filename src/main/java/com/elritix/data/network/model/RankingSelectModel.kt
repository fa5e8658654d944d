/*
 * Holds two integers and a title from "data_type", "rank_id" and "rank_title"; none has a default,
 * so all are required.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingSelectModel(
    @Json(name = "data_type")
    val dataType: Int,
    @Json(name = "rank_id")
    val rankId: Int,
    @Json(name = "rank_title")
    val rankTitle: String
)
