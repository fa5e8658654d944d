/*
 * Share payload of title, description, cover and url strings, each taking its default when its key
 * is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareContentModel(
        @Json(name = "title") val title: String = "",
        @Json(name = "description") val description: String = "",
        @Json(name = "cover") val cover: String = "",
        @Json(name = "url") val url: String = ""
)
