package app.framework.common.ui.bookdetail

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
    val model = owner.bookDetailViewModel
    val disposable = model.commentRepository
        .deleteComment(commentId)
        .m { Result.success(position to commentId) }
        .p { Result.failure(it) }
        .g { model.deleteCommentResult.onNext(it) }
        .r()
    model.disposables.b(disposable)
  }
}
