/*
 * Turns a page with total 0 into an Empty state and wraps any other page unchanged, deciding on
 * total alone.
 */
package app.framework.common.ui.comment

import app.comment.Comment
import event.LoadState
import event.Resource
import app.model.Pagination

internal object CommentPageMapper : (Pagination<Comment>) -> Resource<Pagination<Comment>> {
  override fun invoke(t: Pagination<Comment>): Resource<Pagination<Comment>> {
    return when {
      t.total == 0 -> Resource(LoadState.Empty)
      else -> Resource(t)
    }
  }
}
