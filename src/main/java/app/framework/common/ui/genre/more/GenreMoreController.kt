/*
 * Turns the accumulated book list into Epoxy rows plus at most one footer row. addBooks appends a
 * page and clears all footer flags, while setBooks replaces the list without touching the flags.
 * Each show method sets one flag and rebuilds from the same list. Row clicks report the book id
 * with three nulls, and tag clicks are passed through to mFlItemClick.
 */
package app.framework.common.ui.genre.more

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreItem_

import app.search.model.SearchBook

import com.airbnb.epoxy.TypedEpoxyController

class GenreMoreController : TypedEpoxyController<List<SearchBook>>() {

    private val totalBooks: MutableList<SearchBook> = mutableListOf()

    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false

    var mFlItemClick: ((String, String) -> Unit)? = null
    private var bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)? = null

    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            val model = BookGenreListItemModel_()
            // Row ids come from the book id and its position, so a book repeated by a later page
            // still gets a distinct id.
            model.id("bookGenreListItem ${book.id} $index")
            model.book(book)
            model.listener {
                // Only the book id is forwarded; the other three arguments are always null here.
                bookItemClickedListener?.invoke(it.id.toString(), null, null, null)
            }
            model.flItemClick { tag, section -> mFlItemClick?.invoke(tag, section) }
            add(model)
        }
        // The footer order is ended, then failed, then loading. The show methods never clear the
        // other flags, so calling showLoadMoreFailed and then showLoadMore still shows the failed
        // row until resetLoadMoreState or addBooks runs.
        if (showLoadMoreEnded) {
            val item = LoadMoreEndedItem_()
            item.withDefaultId()
            add(item)
        } else if (showLoadMoreFailed) {
            val item = LoadMoreFailedItem_()
            item.withDefaultId()
            add(item)
        } else if (showLoadMore) {
            val item = LoadMoreItem_()
            item.withDefaultId()
            add(item)
        }
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * Replaces the list but keeps whatever footer flags are already set.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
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

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    fun setOnBookItemClickedListener(
            listener: ((String, String?, String?, Int?) -> Unit)?,
    ) {
        this.bookItemClickedListener = listener
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
