/*
 * Holds a list of ActAllModel entries and a next_id number, empty and zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllListModel(
    @Json(name = "data") val list: List<ActAllModel> = listOf(),
    @Json(name = "next_id") val nextId: Int = 0
)
