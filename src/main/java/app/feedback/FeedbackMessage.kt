/*
 * Three feedback row types, each wrapping one model and tagged by a fixed kind: 1 header, 2 admin
 * reply, 3 user reply.
 */
package app.feedback

import app.model.AdminReply
import app.model.CommentUser

abstract class FeedbackMessage(val kind: Int) {
    data class Header(val feedback: CommentUser) : FeedbackMessage(1)
    data class Reply(val reply: AdminReply) : FeedbackMessage(2)
    data class UserReply(val userReply: CommentUser) : FeedbackMessage(3)
}
