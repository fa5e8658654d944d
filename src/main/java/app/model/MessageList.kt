/*
 * Describes one message by id, title, content, status code and a Long add time.
 */
package app.model

data class MessageList(
    val id: Int,
    val title: String,
    val content: String,
    val statusCode: String,
    val addTime: Long
)
