/*
 * Holds a recharge response read from the JSON keys code, desc and data, with defaults so that
 * absent keys still produce an instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RechargeSuccessModel(
    @Json(name = "code")
    val statusCode: Int = 0,
    @Json(name = "desc")
    val description: String = "",
    @Json(name = "data")
    val recommendModel: DialogRecommendModel = DialogRecommendModel()
)
