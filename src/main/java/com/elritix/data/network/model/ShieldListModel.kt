/*
 * Wraps the shield_list array; a missing key yields an empty list instead of failing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShieldListModel(
    @Json(name = "shield_list") val shieldList: List<ShieldChapterListModel> = emptyList()
)
