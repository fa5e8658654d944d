/*
 * Builds the search result list for Epoxy from an accumulated list of books: one result item per
 * book, followed by at most one footer for loading, a failed load or the end of results. setBooks
 * replaces the list, and addBooks appends a page and clears the footer flags. Each show method
 * sets one flag and rebuilds. Every change goes through setData, which triggers buildModels.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.home.epoxy_models.loadMoreEndedItem
import app.framework.common.ui.home.epoxy_models.loadMoreFailedItem
import app.framework.common.ui.home.epoxy_models.loadMoreItem
import com.airbnb.epoxy.TypedEpoxyController
import app.search.model.SearchBook

class SearchResultController : TypedEpoxyController<List<SearchBook>>() {
    var bookItemClickedListener: ((bookId: String, position: Int) -> Unit)? = null
    var mFlItemClick: ((String, String) -> Unit)? = null
    /**
     * Holds every page received so far and is passed as the data on each rebuild.
     */
    private val totalBooks = mutableListOf<SearchBook>()
    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false

    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            searchResultItem {
                // The id is keyed on the book id and its position, so two results with the same
                // id still get distinct model ids.
                id("searchResultItem ${book.id} $index")
                book(book)
                realPos(index)
                // Forwards item taps with the book id converted to a string.
                listener { book, position ->
                    bookItemClickedListener?.invoke(book.id.toString(), position)
                }
                flItemClick { tag, section ->
                    mFlItemClick?.invoke(tag, section)
                }
            }
        }
        when {
            showLoadMoreEnded ->
                loadMoreEndedItem {
                    id("loadMoreEnded")
                }
            showLoadMoreFailed ->
                loadMoreFailedItem {
                    id("loadMoreFailed")
                }
            showLoadMore ->
                loadMoreItem {
                    id("loadMore")
                }
        }
    }

    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // Clearing the flags before the rebuild removes the loading footer once the next page
        // arrives.
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * The flags add up rather than replacing each other; only resetLoadMoreState clears them, and
     * addBooks calls it.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    /**
     * Only clears the flags and does not rebuild, so the change shows at the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    companion object {
        const val TAG = "SearchResultController"
    }
}
