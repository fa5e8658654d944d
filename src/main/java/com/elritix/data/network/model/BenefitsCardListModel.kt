/*
 * Groups one element type into three lists, read from the JSON keys not_used, used and not_expire,
 * each an empty list when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills only the keys present and leaves the other lists at their empty
 * defaults.
 */
@JsonClass(generateAdapter = true)
data class BenefitsCardListModel<T>(
    @Json(name = "not_used") val unUseList: List<T> = emptyList(),
    @Json(name = "used") val usedList: List<T> = emptyList(),
    @Json(name = "not_expire") val loseList: List<T> = emptyList()
)
