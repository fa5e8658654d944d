/*
 * Immutable triple of integer event, prize and value fields, compared by value.
 */
package app.model

data class DedicatedEvent(
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int
)
