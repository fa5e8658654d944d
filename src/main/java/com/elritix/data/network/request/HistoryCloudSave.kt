package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body that saves reading history to the cloud: the book ids under "books".
 */
@JsonClass(generateAdapter = true)
class HistoryCloudSave(
    @Json(name = "books")
    val save: Array<String>? = null
)
