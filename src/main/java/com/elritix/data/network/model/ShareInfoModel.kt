/*
 * Data class of content, img, link and title strings, each empty by default, whose JSON adapter
 * Moshi generates from the annotation.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareInfoModel(
        @Json(name = "content") val content: String = "",
        @Json(name = "img") val img: String = "",
        @Json(name = "link") val link: String = "",
        @Json(name = "title") val title: String = ""
)
