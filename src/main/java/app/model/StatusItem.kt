/*
 * Pairs a status id with its name, and equality compares both.
 */
package app.model

data class StatusItem(
    val statusId: Int,
    val statusName: String
)
