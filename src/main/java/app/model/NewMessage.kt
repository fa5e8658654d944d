/*
 * Message record with fixed ids, text, timestamps and status; statusCode is the only field that
 * can be reassigned after construction.
 */
package app.model

data class NewMessage(
        val id: Int,
        val title: String,
        val content: String,
        var statusCode: String,
        val platform: Int,
        val addTime: Long,
        val type: Int,
        val status: Int,//0-未读 1-已读
        val eventId: String,
        val groupId: String
)
