/*
 * Holds a numeric code, a description and an optional AvatarDataModel payload, defaulting to 0, an
 * empty string and null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadAvatarModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "data") val data: AvatarDataModel? = null
)
