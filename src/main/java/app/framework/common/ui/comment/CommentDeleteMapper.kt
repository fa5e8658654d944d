/*
 * Wraps a delete reply in a Resource as a Triple of row position, comment id and the reply, in
 * that order.
 */
package app.framework.common.ui.comment

import event.Resource
import app.model.Message as Message2

internal class CommentDeleteMapper(private val position: Int, private val commentId: Int) : (Message2) -> Resource<Triple<Int, Int, Message2>> {
  override fun invoke(t: Message2): Resource<Triple<Int, Int, Message2>> {
    return Resource(Triple(position, commentId, t))
  }
}
