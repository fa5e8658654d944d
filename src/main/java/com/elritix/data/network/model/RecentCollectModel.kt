/*
 * Describes a titled list of ShelfRecentCollectModel entries; every field has a default, so a
 * missing key, including list, gives an empty value or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentCollectModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "list") val data: List<ShelfRecentCollectModel> = listOf(),
    @Json(name = "pos_id") val postId: Int = 0
)
