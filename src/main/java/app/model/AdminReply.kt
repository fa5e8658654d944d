/*
 * Holds a reply's text, its Long timestamp, and image strings.
 */
package app.model

class AdminReply(
    admName: String, val admContent: String,
    admCtime: String,
    val ctime: Long,
    val replyImages: List<String>
)
