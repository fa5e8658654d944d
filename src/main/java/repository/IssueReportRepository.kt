package repository

import app.model.Message
import io.reactivex.Single

/** Reports a fault in a chapter's text (implemented by IssueReportDataRepository). */
interface IssueReportRepository {
    fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String?
    ): Single<Message>
}
