/*
 * Holds the position list of a point wall response, which is empty when position_list is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointWallListModel(
    @Json(name = "position_list") val positionList: List<PositionModel> = emptyList()
)
