/*
 * JSON error payload: a code plus a description, defaulting to the unknown code and empty text.
 */
package com.elritix.common.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(
    @Json(name = "code") val code: Int = ResolvedErrorException.ERROR_UNKNOWN,
    @Json(name = "desc") val desc: String = ""
)
