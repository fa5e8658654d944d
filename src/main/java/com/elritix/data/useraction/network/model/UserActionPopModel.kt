/*
 * Declares a pop entry holding a runtime flag and a string-keyed map of action details, each
 * defaulting when absent.
 */
package com.elritix.data.useraction.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class UserActionPopModel(
    @Json(name = "runtime")
    val runtime: Boolean = false,
    @Json(name = "actions")
    val actions: Map<String, UserActionPopActionDetailModel> = mutableMapOf()
)
