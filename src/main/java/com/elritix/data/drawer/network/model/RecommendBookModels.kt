/*
 * Holds a recommendation block: name, title, the integers posType, pos_id and tjNum, a deep link
 * and its books; the keys mix camelCase and snake_case.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendBookModels(
        @Json(name = "name") val name: String,
        @Json(name = "posType") val posType: Int,
        @Json(name = "pos_id") val posId: Int,
        @Json(name = "title") val title: String,
        @Json(name = "tjNum") val tjNum: Int,
        @Json(name = "deep_link") val deepLink: String,
        @Json(name = "data") val data: List<RecommendBookModel>
)
