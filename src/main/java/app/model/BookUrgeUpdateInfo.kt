/*
 * Holds a count plus a user status; only the status can be reassigned.
 */
package app.model

data class BookUrgeUpdateInfo(
        val number: Int,
        var userUrgeUpdateStatus: Int
)
