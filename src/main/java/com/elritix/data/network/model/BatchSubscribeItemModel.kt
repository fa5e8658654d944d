/*
 * Holds a count, an integer discount and its description, each defaulting when its JSON key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeItemModel(
        val count: Int = 0,
        val discount: Int = 0,
        @Json(name = "discount_desc")
        val discountDesc: String = ""
)
