package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body that deletes reading history from the cloud: the book ids under "book_id".
 */
@JsonClass(generateAdapter = true)
class HistoryCloudDelete(
    @Json(name = "book_id")
    val del: Array<String>? = null
)
