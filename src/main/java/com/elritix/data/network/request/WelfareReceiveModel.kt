package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of v1/welfare receive: the ids of the rewards being claimed.
 */
@JsonClass(generateAdapter = true)
class WelfareReceiveModel(
    @Json(name = "id")
    val ids: IntArray? = null
)
