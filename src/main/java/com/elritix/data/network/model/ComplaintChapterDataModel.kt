/*
 * Holds a count, the is_shield value as shield, and a status flag; absent keys give zero or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplaintChapterDataModel(
    @Json(name = "number")
    val number: Int = 0,
    @Json(name = "is_shield")
    val shield: Int = 0,
    @Json(name = "status")
    val status: Boolean = false
)
