/*
 * Carries a required user and a token for Moshi, and only the token has a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthModel(
    @Json(name = "user")
    val user: UserModel,
    @Json(name = "token")
    val token: String = ""
)
