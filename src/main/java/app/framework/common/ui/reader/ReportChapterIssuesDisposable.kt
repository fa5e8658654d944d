/*
 * Ignores the message it receives and pushes the (feedType, indexOfParagraph) pair into the view
 * model's reportResults.
 */
package app.framework.common.ui.reader

import app.model.Message as Message2

internal class ReportChapterIssuesDisposable(
    private val issueViewModel: IssueViewModel,
    private val feedType: Int,
    private val indexOfParagraph: Int
) : Function1<Message2, Unit> {

    override fun invoke(msg: Message2) {
        issueViewModel.reportResults.onNext(Pair(feedType, indexOfParagraph))
    }
}
