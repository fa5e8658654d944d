/*
 * Holds one ranking list from the API, with a type, a name and the ranked books taken from the
 * JSON key list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopRankingModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "list")
    val data: List<RankBookModel> = listOf()
)
