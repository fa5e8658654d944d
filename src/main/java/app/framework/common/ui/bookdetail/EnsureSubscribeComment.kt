/*
 * Replaces the fragment's comment list with the received page, clearing old entries first, and
 * gives the controller the pagination total rather than the list size.
 */
package app.framework.common.ui.bookdetail

import app.comment.Comment
import app.model.Pagination

internal class EnsureSubscribeComment(private val fragment: BookDetailFragment) : (Pagination<Comment>) -> Unit {
  override fun invoke(c: Pagination<Comment>) {
    fragment.totalComments.clear()
    fragment.totalComments.addAll(c.data)
    fragment.controller.setComments(fragment.totalComments, c.total)
  }
}
