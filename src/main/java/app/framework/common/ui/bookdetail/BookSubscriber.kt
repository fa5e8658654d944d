/*
 * Receives each loaded Book for the detail fragment. Only on the first one, seen as the fragment
 * having no book yet, it tracks view_book_details with source page, id, status and a false preview
 * flag. It then stores the book and, when no recommendation id or rank type is set, fills the
 * top-books pager with this single book. Last, it shows content and hands the book to the
 * controller.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.analytics.SensorsAnalytics
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import org.json.JSONObject

class BookSubscriber(
    private val receiver: BookDetailFragment,
) : (Book) -> Unit {
    override fun invoke(p0: Book) {
        if (receiver.book == null) {
            val sourcePage = receiver.sourcePage
            val bookId = receiver.bookId
            val bookStatus = p0.status.toString()
            val properties = JSONObject()
            properties.put("source_page", sourcePage)
            properties.put("book_id", bookId)
            properties.put("book_status", bookStatus)
            properties.put("is_preview_page", false)
            SensorsAnalytics.sdkInstance?.track("view_book_details", properties)
        }
        // This must come after the null check above, or the view event would never be tracked.
        receiver.book = p0

        // For example, recommendId 0 with a blank rankType gives a pager of one entry built from
        // this book; any other values leave the pager untouched here.
        if (receiver.recommendId == 0 && receiver.rankType.isBlank()) {
            receiver.controller.setTopBooks(
                BookDetailViewPagerInfo(
                    bookId = receiver.bookId,
                    topBooks = listOf(
                        BookDetailTopBook(
                            id = p0.id,
                            vert = p0.cover?.vert.orEmpty(),
                            score = p0.score
                        )
                    )
                )
            )
        }

        receiver.stateHelper?.showContent()
        receiver.controller.setBook(p0)
    }

}
