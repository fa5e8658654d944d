/*
 * Immutable wrapper around a single Int, monthTicketNumber, compared by value.
 */
package app.model

data class MonTicket(
    val monthTicketNumber: Int
)
