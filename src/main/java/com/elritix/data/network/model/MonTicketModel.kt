/*
 * Carries one integer read from the JSON key "month_ticket_number".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class MonTicketModel(
    @Json(name = "month_ticket_number") val monthTicketNumber: Int = 0
)
