/*
 * Holds a premium record's id, coin, remain, create and end values, along with its type, status,
 * desc, action and book name, all parsed from JSON. Every field defaults to zero or empty, so any
 * key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key action_name fills buttonText. premiumCreate and premiumEnd are Long, unlike the Int
 * fields.
 */
@JsonClass(generateAdapter = true)
class PremiumModel constructor(
    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "premium_coin")
    val premiumCoin: Int = 0,

    @Json(name = "premium_remain")
    val premiumRemain: Int = 0,

    @Json(name = "premium_create")
    val premiumCreate: Long = 0,

    @Json(name = "premium_end")
    val premiumEnd: Long = 0,

    @Json(name = "type")
    val type: String = "",

    @Json(name = "status")
    val status: Int = 0,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "action_name")
    val buttonText: String = "",

    @Json(name = "action")
    val action: String = "",

    @Json(name = "book_name")
    val bookName: String = ""
)
