/*
 * Holds the ActOperationModel list read from "data" and the integer "total", both taking defaults
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActOperationListModel(
    @Json(name = "data")
    val list: List<ActOperationModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
)
