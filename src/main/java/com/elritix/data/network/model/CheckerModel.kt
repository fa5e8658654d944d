/*
 * Wraps the single exists flag, which is false when the response omits it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckerModel(
    @Json(name = "exists")
    val exists: Boolean = false
)
