/*
 * Shows the comment report dialog; the issue type the user picks is reported for the captured
 * comment id through ReportIssueAction.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.comment.dialog.CommentReportDialog

internal class ReportCommentDialogAction(
  private val owner: BookDetailFragment,
  private val commentId: Int
) : Function0<Unit> {
  override fun invoke() {

    CommentReportDialog().apply {
      onIssueSelected = ReportIssueAction(
          owner,
          commentId
      )
      show(owner.childFragmentManager, null)
    }
  }
}
