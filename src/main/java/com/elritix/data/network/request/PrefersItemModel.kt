/*
 * Holds one tag value and its type; a key missing from the JSON leaves that property as an empty
 * string.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PrefersItemModel(
        @Json(name = "tag_value") val tagValue: String = "",
        @Json(name = "tag_type") val tagType: String = ""
)
