/*
 * Holds a status code and its display name, decoded from the keys status and status_name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StatusItemModel(
    @Json(name = "status")
    public val statusId: Int,
    @Json(name = "status_name")
    public val statusName: String,
)
