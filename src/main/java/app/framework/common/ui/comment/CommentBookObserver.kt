/*
 * Forwards each Book it is called with into the view model's bookSubject.
 */
package app.framework.common.ui.comment

import app.model.Book

internal class CommentBookObserver(private val viewModel: CommentViewModel) : (Book) -> Unit {
  override fun invoke(t: Book) {
    viewModel.bookSubject.onNext(t)
  }
}
