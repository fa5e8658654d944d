/*
 * Carries a count and the user's urge-update status; both read as zero when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookUrgeUpdateInfoModel(
    @Json(name = "number")
    val number: Int = 0,
    @Json(name = "user_urge_update_status")
    val userUrgeUpdateStatus: Int = 0
)
