/*
 * Holds a title, an icon and a subscript string, each defaulting to empty when its JSON key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirstBuyModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "subscript")
    val subscript: String = ""
)
