package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** v1/popup.user_action_config: when the config expires and the pop-ups by position. */
@JsonClass(generateAdapter = true)
class UserActionDialogDataModel(
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "pops") val pops: MutableMap<String, UserActionPopModel> = mutableMapOf()
)
