/*
 * Moshi JSON model holding one avatar URL, empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvatarDataModel(
    @Json(name = "avatar_url")
    val avatarUrl: String = "",
)
