/*
 * Maps the JSON keys book_month_ticket (string) and user_month_ticket (int), defaulting to an
 * empty string and 0 when a key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteMonTicketModel(
    @Json(name = "book_month_ticket")
    val bookMonthTicket: String = "",
    @Json(name = "user_month_ticket")
    val userMonthTicket: Int = 0
)
