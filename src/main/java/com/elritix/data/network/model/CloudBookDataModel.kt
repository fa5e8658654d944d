/*
 * Result of a cloud bookshelf pull: a first-pull flag and a list of shelf entries, each defaulted
 * when absent from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bookshelf.BookShelfSource

@JsonClass(generateAdapter = true)
class CloudBookDataModel(
    @Json(name = "is_first_pull")
    val isFirstPull: Boolean = false,
    @Json(name = "list")
    val books: List<BookShelfSource> = emptyList()
)
