/*
 * Pairs a list of RankBookModel with a title string, mapped from JSON "list" and
 * "rank_type_title", both empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingBookListModel(
    @Json(name = "list")
    val list: List<RankBookModel> = emptyList(),
    @Json(name = "rank_type_title")
    val rankTypeTitle: String = ""
)
