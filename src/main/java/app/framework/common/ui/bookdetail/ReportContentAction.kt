/*
 * Sends report text as a chapter issue report for the owner's book; toInt throws on non-numeric
 * ids.
 */
package app.framework.common.ui.bookdetail

internal class ReportContentAction(
  private val owner: BookDetailFragment
) : Function1<String, Unit> {
  override fun invoke(
    content: String
  ) = owner.mReportBookViewModel.reportChapterIssues(
      bookId = owner.bookId.toInt(),
      content = content
  )
}
