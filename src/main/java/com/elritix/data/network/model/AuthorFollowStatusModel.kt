/*
 * Moshi JSON model pairing an author with a follow flag that defaults to false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorFollowStatusModel(
    @Json(name = "author") val author: AuthorModel,
    @Json(name = "followStatus") val followStatus: Boolean = false
)
