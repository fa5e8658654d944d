/*
 * Opens a popup of actions for one comment, anchored on the tapped view. The inflated layout has
 * two text items: the first deletes the comment when the author is the current user and blocks the
 * author otherwise, and the second reports it. Click listeners receive the comment id, the author
 * id and the list position. The HighlightController that shows the popup is kept on the fragment
 * as highlightHelper.
 */
package app.framework.common.ui.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import com.novanovel.app.R
import app.comment.Comment
import group.deny.highlight.HighlightController

internal class CommentMoreHandler(private val fragment: BookDetailFragment) : (View, Comment, Int) -> Unit {
  override fun invoke(view: View, comment: Comment, position: Int) {
    val commentId = comment.commentId
    val userId = comment.userId
    // Inflated without a parent; the popup is placed by the highlight options built from view and
    // view2.
    val view2 = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.book_comment_popup_more, null)
    val tvDelete = view2.findViewById<TextView>(R.id.tooltips_delete)
    val tvReport = view2.findViewById<TextView>(R.id.tooltips_report)
    // Own comments, where userId matches currentUserId, offer delete; other authors' comments
    // offer block.
    tvDelete.text = fragment.getString(if (userId == RepositoryProvider.currentUserId) R.string.delete else R.string.comment_block_text)
    // The icon follows the same ownership test as the label above, so text and icon always match.
    tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(if (userId == RepositoryProvider.currentUserId) R.drawable.ic_comment_more_delete else R.drawable.ic_comment_more_block, 0, 0, 0)
    tvReport.text = fragment.getString(R.string.report_issue_menu)
    tvDelete.setOnClickListener(CommentOptionClickListener(userId, fragment, position, commentId))
    tvReport.setOnClickListener(CommentReportClickListener(fragment, commentId))
    val helper = HighlightController(fragment).apply {
          setHighlightParameter(TipsHighlightOptionsProvider(view, view2))
          enableAutoDismiss()
          blockBackPress()
        }
    // Stored on the fragment before show, so other code can reach the popup while it is showing.
    fragment.highlightHelper = helper
    helper.show()
  }
}
