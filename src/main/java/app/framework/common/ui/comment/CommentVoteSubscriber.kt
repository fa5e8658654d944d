/*
 * Sends the opposite of the comment's current vote. On success it flips isVote between 0 and 1,
 * moves voteNum by one, and emits the pair on voteResultSubject. On failure the vote stays as it
 * was, and the pair is emitted before an Error state. Either way, selected ends false.
 */
package app.framework.common.ui.comment

import app.comment.Comment
import event.LoadState
import event.Resource

internal class CommentVoteSubscriber(private val viewModel: CommentViewModel) : (Pair<Int, Comment>) -> Unit {
  override fun invoke(pair: Pair<Int, Comment>) {
    val comment = pair.second
    viewModel.disposables.add(viewModel.commentRepository.voteComment(comment.commentId, !comment.isVoted())
      .map {
        comment.apply {
          selected = false
          // Reads the vote before it changes: a voted comment at 5 becomes unvoted at 4.
          if (this.isVoted()) {
            isVote = 0
            voteNum--
          } else {
            isVote = 1
            voteNum++
          }
        }
        viewModel.voteResultSubject.onNext(Resource(pair))
      }
      .doOnError {
        comment.selected = false
        viewModel.voteResultSubject.onNext(Resource(pair))
        viewModel.voteResultSubject.onNext(Resource(LoadState.Error(it)))
      }
      .subscribe())
  }

}
