/*
 * A generic response envelope with an integer code, a payload of type T and a description string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseDataModel<T>(

    @Json(name = "code")
    val code: Int,

    @Json(name = "data")
    val data: T,

    @Json(name = "desc")
    val desc: String
)
