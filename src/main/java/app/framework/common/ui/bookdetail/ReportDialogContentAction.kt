/*
 * Forwards report dialog text to reportChapterIssues for the owner's book, the same call that
 * ReportContentAction makes.
 */
package app.framework.common.ui.bookdetail

internal class ReportDialogContentAction(
  private val owner: BookDetailFragment
) : Function1<String, Unit> {
  override fun invoke(content: String) = owner.mReportBookViewModel.reportChapterIssues(
      bookId = owner.bookId.toInt(),
      content = content
  )
}
