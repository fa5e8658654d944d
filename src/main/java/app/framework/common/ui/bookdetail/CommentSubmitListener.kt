/*
 * Refreshes the book's score when invoked; a non-numeric bookId queries id 0.
 */
package app.framework.common.ui.bookdetail

class CommentSubmitListener(
  private val owner: BookDetailFragment
) : ActionCallback {
  override fun execute() {
    owner.mScoreViewModel.searchScore(owner.bookId.toIntOrNull() ?: 0)
  }
}
