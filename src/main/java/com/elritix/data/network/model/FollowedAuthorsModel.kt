/*
 * Holds the authors list, which defaults to empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowedAuthorsModel(
    @Json(name = "list")
    val list: List<AuthorModel> = listOf()
)
