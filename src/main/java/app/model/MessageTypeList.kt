/*
 * Immutable message-type entry with a display flag, an unread count and a checked value.
 */
package app.model

data class MessageTypeList(
    val type: Int,
    val name: String,
    val show: Boolean,
    val unreadNum: Int,
    val checked: Int
)
