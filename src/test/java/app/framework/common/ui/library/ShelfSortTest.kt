package app.framework.common.ui.library

import app.model.BookShelf
import app.model.ExtendBookShelf
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The shelf's two sort orders (LibraryViewModel sort 11 and 12): recent reading puts the book read
 * last first, time updated puts the book updated last first.
 */
class ShelfSortTest {

    private fun book(id: Int, readTime: Long, bookUpdate: Long) = ExtendBookShelf(
        BookShelf(1, 0, bookUpdate, 10, 0, "", 0, null, "", "", id.toString(), id, "", 1, "book $id", "", 0f, 0f, 0, 0L, false, ""),
        0, 0, 0, "", readTime, true, false, 0L
    )

    private val shelf = listOf(book(1, readTime = 100, bookUpdate = 300), book(2, readTime = 300, bookUpdate = 100), book(3, readTime = 200, bookUpdate = 200))

    @Test
    fun recentReadingPutsTheLastReadBookFirst() {
        assertEquals(listOf(2, 3, 1), shelf.sortedWith(UpdateTimeComparator()).map { it.bookShelf.bookId })
    }

    @Test
    fun timeUpdatedPutsTheLastUpdatedBookFirst() {
        assertEquals(listOf(1, 3, 2), shelf.sortedWith(ReadTimeComparator()).map { it.bookShelf.bookId })
    }
}
