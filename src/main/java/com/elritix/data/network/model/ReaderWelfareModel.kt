/*
 * Pairs a link with a show flag; either key absent from the JSON takes the empty or false default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReaderWelfareModel(
    @Json(name = "deep_link")
    val deepLink: String = "",  // 跳转地址

    @Json(name = "is_open")
    val isOpen: Boolean = false // 是否展示
)
