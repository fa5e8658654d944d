/*
 * Wraps a code and msg with optional data, and callers must handle data being null.
 */
package app.model

data class InviteEvent(
    val code: Int,
    val msg: String,
    val data: InviteEventData?
)
