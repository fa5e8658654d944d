/*
 * Top-level wrapper whose list of genre groups defaults to empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    @Json(name = "list") val list: List<NewGenreGroupModel> = emptyList()
)
