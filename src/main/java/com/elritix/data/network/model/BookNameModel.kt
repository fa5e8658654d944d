/*
 * Holds one book name read from the JSON key book_name, with a declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookNameModel(
    @Json(name = "book_name")
    val bookName: String = ""
)
