/*
 * Holds one recommendation section: an int type, a name, and lists of SelectedModel and BookModel,
 * each with a default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelectedRecommendModel(
        @Json(name = "type") val type: Int = 0,
        @Json(name = "name") val name: String = "",
        @Json(name = "books") val books: List<SelectedModel> = listOf(),
        @Json(name = "recs") val recommends: List<BookModel> = listOf()
)
