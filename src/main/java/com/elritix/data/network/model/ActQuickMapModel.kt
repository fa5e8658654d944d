/*
 * Holds the JSON object's "list" entries as a key-to-item map, defaulting to an empty map.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickMapModel(
    @Json(name = "list") val collection: MutableMap<String, ActQuickModel> = mutableMapOf()
)
