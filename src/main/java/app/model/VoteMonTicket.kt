/*
 * bookMonthTicket is kept as a String, while userMonthTicket is an Int.
 */
package app.model

data class VoteMonTicket(
    val bookMonthTicket: String,
    val userMonthTicket: Int
)
