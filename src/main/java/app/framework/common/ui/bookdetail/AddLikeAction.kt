/*
 * Pushes the comment and its list position, as one pair, into the view model's vote subject each
 * time it is invoked.
 */
package app.framework.common.ui.bookdetail

import app.comment.Comment

class AddLikeAction(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.clickVoteSubject.onNext(position to comment)
    }
}
