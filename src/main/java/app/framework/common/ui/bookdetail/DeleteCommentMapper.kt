/*
 * Wraps a message in a Resource together with the position and comment id given at construction,
 * in that order.
 */
package app.framework.common.ui.bookdetail

import event.Resource
import app.model.Message as Message2

private class DeleteCommentMapper(
    private val position: Int,
    private val commentId: Int
) : (Message2) -> Resource<Triple<Int, Int, Message2>> {
    override fun invoke(message: Message2): Resource<Triple<Int, Int, Message2>> =
        Resource(Triple(position, commentId, message))
}
