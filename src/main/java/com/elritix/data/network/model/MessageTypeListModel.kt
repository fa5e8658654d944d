/*
 * Holds one message category, reading the JSON keys "type", "name" and "checked" into id, title
 * and platform.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class MessageTypeListModel(
    @Json(name = "type") val id: Int = 0,
    @Json(name = "name") val title: String = "",
    @Json(name = "show") val show: Boolean = false,
    @Json(name = "unread_num") val unreadNum: Int = 0,
    @Json(name = "checked") val platform: Int = 0
)
