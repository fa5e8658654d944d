package app.framework.common.ui.bookdetail

/**
 * commentId is fixed at construction; the issue type arrives with each invocation.
 */
internal class ReportIssueAction : Function1<Int, Unit> {

  private val owner: BookDetailFragment

  private val commentId: Int

  constructor(
    owner: BookDetailFragment,
    commentId: Int
  ) {
    this.owner = owner
    this.commentId = commentId
  }

  /**
   * Success and failure both reach reportCommentResult, wrapped as a Result.
   */
  override fun invoke(issueType: Int) {
    val model = owner.reportBookViewModel
    val disposable = model.repository
        .reportComment(
            commentId,
            issueType
        )
        .m { Result.success(it) }
        .p { Result.failure(it) }
        .g { model.reportCommentResult.onNext(it) }
        .r()
    model.disposables.b(disposable)
  }
}
