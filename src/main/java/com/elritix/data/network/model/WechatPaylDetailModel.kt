/*
 * Maps seven string keys of a JSON object to properties that default to an empty string; the key
 * package maps to packageField because package is a Kotlin keyword.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPaylDetailModel(
    @Json(name = "appid") val appid: String = "",
    @Json(name = "partnerid") val partnerid: String = "",
    @Json(name = "prepayid") val prepayid: String = "",
    @Json(name = "package") val packageField: String = "",
    @Json(name = "noncestr") val noncestr: String = "",
    @Json(name = "timestamp") val timestamp: String = "",
    @Json(name = "sign") val sign: String = ""
)
