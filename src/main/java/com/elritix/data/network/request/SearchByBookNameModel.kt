/*
 * Request body for a book-name search; offset defaults to 0, and Moshi's default writer leaves
 * null fields out.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchByBookNameModel(
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "book_name")
    val bookName: String? = null,
    @Json(name = "section")
    val section: Int? = null
)
