/*
 * Marks one comment as selected by replacing the entry at the pair's index with a selected copy,
 * then resends the whole list.
 */
package app.framework.common.ui.bookdetail

import app.comment.Comment

internal class ClickVoteProofreadHandler(private val fragment: BookDetailFragment) : (Pair<Int, Comment>) -> Unit {
  override fun invoke(it: Pair<Int, Comment>) {
    val index = it.first
    val data = it.second
    fragment.totalComments[index] = Comment.copyOf(data).apply { selected = true }
    // The count here is the local list size, not the pagination total used by
    // EnsureSubscribeComment.
    fragment.controller.setComments(fragment.totalComments, fragment.totalComments.size)
  }
}
