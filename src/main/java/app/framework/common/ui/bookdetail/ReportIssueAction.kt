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
   * Success and failure both reach reportCommentResult, wrapped as a Resource.
   */
  override fun invoke(issueType: Int) {
    owner.mReportBookViewModel.reportComment(commentId, issueType)
  }
}
