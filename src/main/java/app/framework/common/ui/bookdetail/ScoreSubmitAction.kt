/*
 * Refreshes the book's score, using 0 for a non-numeric id, then requests the book's remote data
 * again.
 */
package app.framework.common.ui.bookdetail

internal class ScoreSubmitAction(
  private val owner: BookDetailFragment
) : Function0<Unit> {
  override fun invoke() {
    owner.mScoreViewModel.searchScore(owner.bookId.toIntOrNull() ?: 0)
    owner.mViewModel.requestRemoteBook()
  }
}
