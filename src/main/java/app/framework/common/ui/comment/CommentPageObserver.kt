/*
 * Publishes each page to commentsSubject, then sets page to that page's next value, or 0 when no
 * page data is present.
 */
package app.framework.common.ui.comment

import app.comment.Comment
import event.Resource
import app.model.Pagination

internal class CommentPageObserver(private val viewModel: CommentViewModel) : (Resource<Pagination<Comment>>) -> Unit {
  override fun invoke(t: Resource<Pagination<Comment>>) {
    viewModel.commentsSubject.onNext(t)
    viewModel.page = t.data?.next ?: 0
  }
}
