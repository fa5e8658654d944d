/*
 * Handles a tap on one recommended book: the whole recommend list becomes the pager state, which
 * is cached under the recommend id before the detail screen opens and the click is tracked.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailCache
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import group.deny.app.analytics.SensorsAnalytics

internal class RecommendItemClickCallback(
    private val fragment: LibraryFragment,
    private val index: Int
) : (Book, Recommend) -> Unit {
    override fun invoke(book: Book, recommend: Recommend) {
        val requestTag = book.id.toString()
        // Each list entry keeps its id and score in order; a missing vertical cover becomes an
        // empty string.
        val bookDetailTopBooks = recommend.dataList.map {
            BookDetailTopBook(
                it.cover?.vert ?: "",
                it.id,
                it.score
            )
        }
        fragment.pageState = BookDetailViewPagerInfo(
            bookId = requestTag,
            topBooks = bookDetailTopBooks
        )
        // The cache key is the recommend id, not the book id, and the same object stays on
        // fragment.pageState.
        BookDetailCache
            .put(recommend.recommendId.toString(), fragment.pageState)
        BookDetailActivity.start(
            fragment.requireContext(),
            book.id.toString(),
            "library",
            recommend.recommendId
        )
        SensorsAnalytics.trackItemClick(
            index,
            index,
            recommend.recommendId.toString(),
            "library",
            bookId = book.id.toString()
        )
    }
}
