/*
 * Wraps one string read from the JSON key "vert", which has a declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookCoverModel(
   @Json(name = "vert")
   val vert: String = ""
)
