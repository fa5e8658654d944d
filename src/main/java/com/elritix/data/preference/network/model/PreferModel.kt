/*
 * Holds one class entry with id, name and an integer checked flag, mapped from snake_case JSON by
 * Moshi.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferModel(
    @Json(name = "class_id") val classId: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "is_checked") val isChecked: Int = 0
)
