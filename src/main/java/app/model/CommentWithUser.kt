/*
 * Pairs an AdminReply with a CommentUser in a read-only holder.
 */
package app.model

class CommentWithUser(
    val reply: AdminReply,
    val user: CommentUser
)
