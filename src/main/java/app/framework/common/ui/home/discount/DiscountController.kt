/*
 * Builds the discount book list as Epoxy models from an accumulated book list plus an optional
 * footer. setBooks replaces the list and addBooks appends a page. Each passes the same totalBooks
 * to setData, which makes Epoxy rebuild through buildModels. The show methods set the footer
 * flags, and resetLoadMoreState or addBooks clears them.
 */
package app.framework.common.ui.home.discount

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel
import app.framework.common.ui.home.more.BookMoreListItemModel
import app.model.Book
import com.airbnb.epoxy.TypedEpoxyController

class DiscountController() : TypedEpoxyController<List<Book>>() {
    companion object {
        const val TAG = "DiscountController"
    }

    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    private var bookItemClickedListener: ((bookId: String?, chapterIndex: String?, from: String?, position: Int?) -> Unit)? = null
    /**
     * Holds every book shown so far; incoming lists are copied in rather than kept.
     */
    private val totalBooks = mutableListOf<Book>()


    fun setBooks(books: List<Book>) {
        // Unlike addBooks, this keeps any footer flags already set.
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        // Clearing the flags removes the loading footer once a new page arrives.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    override fun buildModels(data: List<Book>) {
        data.forEachIndexed { index, book ->
            add(BookMoreListItemModel().apply {
                // The index is part of the id, so the same book listed twice still gets unique
                // model ids.
                id("bookMoreListItem ${book.id} $index")
                book(book)
                sensorData(ItemSensorData(book.id.toString(), index, index))
                // Only the book id is passed on; chapter, source and position are null here.
                listener { book, _ ->
                    bookItemClickedListener?.invoke(book.id.toString(), null, null, null)
                }
            })
        }

        // Footer priority runs ended, then failed, then loading. So after showLoadMore and then
        // showLoadMoreFailed, the failed item appears.
        if (showLoadMoreEnded) {
            add(LoadMoreEndedItem_().apply { assignId() })
        } else if (showLoadMoreFailed) {
            add(LoadMoreFailedItem_().apply { assignId() })
        } else if (showLoadMore) {
            add(LoadMoreItemModel().apply { assignId() })
        }
    }

    fun setOnBookItemClickedListener(listener: ((bookId: String?, chapterIndex: String?, from: String?, position: Int?) -> Unit)? = null) {
        bookItemClickedListener = listener
    }
}
