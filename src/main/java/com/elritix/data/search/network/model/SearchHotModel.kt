/*
 * Holds the strings under the JSON key words; if the key is absent, the list is empty.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHotModel(
    @Json(name = "words")
    val words: List<String> = listOf()
)
