/*
 * Supplies a new, empty, mutable comment list on each call, never a shared one.
 */
package app.framework.common.ui.bookdetail

import app.comment.Comment

internal object TotalCommentsProvider : Function0<MutableList<Comment>> {
  override fun invoke(): MutableList<Comment> = arrayListOf<Comment>()
}
