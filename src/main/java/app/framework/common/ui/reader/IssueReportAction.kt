/*
 * Handles an issue report on selected text. It passes a success string to a helper, then sends the
 * report for the current chapter and hands the result to ReportChapterIssuesDisposable.
 */
package app.framework.common.ui.reader

import action.BannerItemClickCallback
import com.novanovel.app.R

class IssueReportAction(private val fragment: ReaderFragment,
                        private val selectionText: String,
                        private val indexOfParagraph: Int)
    : BannerItemClickCallback {
    override fun invoke(errorId: Int, remark: String) {
        // This runs before the report request is made, not after it succeeds.
        com.google.android.play.core.assetpacks.x0_2.D(fragment.requireContext(),
            fragment.getString(R.string.report_issue_success))
        with(fragment.issueViewModel) {
            val disposable = repository.reportChapterIssues(fragment.bookId,
                fragment.bookViewModel.requireCurrentChapter().mChapterPosition,
                errorId, remark, selectionText)
                .subscribe(ReportChapterIssuesDisposable(this, errorId, indexOfParagraph), {})
            disposables.add(disposable)
        }
    }
}
