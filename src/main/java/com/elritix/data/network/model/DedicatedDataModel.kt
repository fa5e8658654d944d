/*
 * Moshi model for a JSON object carrying a required book entry and event entry.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedDataModel(@Json(name = "book") val book: DedicatedBookModel, @Json(name = "event") val event: DedicatedEventModel)
