/*
 * Holds one flag read from "is_receive", defaulting to 1 when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PraiseBenefitModel constructor(
    @Json(name = "is_receive")
    val isReceive: Int = 1
)
