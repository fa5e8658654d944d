package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 返回是否已经绑定账号
@JsonClass(generateAdapter = true)
data class BindDeviceModel(
    @Json(name = "status") val isBound: Boolean = false,
    @Json(name = "token") val token: String = ""
)
