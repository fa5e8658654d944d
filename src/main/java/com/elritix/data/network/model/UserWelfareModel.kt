/*
 * Wraps a page of welfare entries and a total count; both default when the JSON omits them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWelfareModel(
    @Json(name = "list") val list: List<UserWelfareDetailModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)
