/*
 * Deletes a comment through the repository and publishes the outcome on deleteCommentSubject,
 * where observers can update the list.
 */
package app.framework.common.ui.bookdetail

import event.LoadState
import event.Resource

internal class DeleteCommentAction : Function0<Unit> {

  private val owner: BookDetailFragment

  private val position: Int

  private val commentId: Int

  constructor(
    owner: BookDetailFragment,
    position: Int,
    commentId: Int
  ) {
    this.owner = owner
    this.position = position
    this.commentId = commentId
  }

  override fun invoke() {
    val model = owner.mViewModel
    val disposable = model.commentRepository
        .deleteComment(commentId)
        .map { Resource(Triple(position, commentId, it)) }
        .onErrorReturn { Resource(LoadState.Error(it)) }
        .doOnSuccess { model.deleteCommentSubject.onNext(it) }
        .subscribe()
    // Kept so the pending request can be disposed along with the model's other subscriptions.
    model.disposables.add(disposable)
  }
}
