package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Same fields as Recommend2Model, with whole books in the list (v1/recommend.get, v1/book.hot_list).
 */
@JsonClass(generateAdapter = true)
data class RecommendModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "data")
    @JvmField
    val items: List<BookModel> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Long = 0,
    @Json(name = "pos_id")
    val id: Int = 0
)
