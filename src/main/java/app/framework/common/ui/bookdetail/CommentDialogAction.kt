/*
 * Opens the comment dialog for the owner's book, arranges a score refresh on submit, then logs a
 * comment_new analytics event with position detail.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import group.deny.app.analytics.FacebookAnalytics

internal class CommentDialogAction(
  private val owner: BookDetailFragment
) : Function0<Unit> {
  override fun invoke() {
    // toInt throws on a non-numeric bookId, unlike CommentSubmitListener's toIntOrNull.
    CommentDialogFragment.newInstance(owner.bookId.toInt()).apply {
      listener = CommentSubmitListener(owner)
      show(owner.childFragmentManager, "CommentDialogFragment")
    }.also {
      FacebookAnalytics.mFbLogger.logEvent(
          "comment_new",
          bundleOf("position" to "detail")
      )
      FacebookAnalytics.mAnalytics.onInit()
    }
  }
}
