/*
 * Drives an Epoxy list of tag search results with an optional paging footer. Books accumulate in
 * totalBooks through setBooks and addBooks, and every mutator calls setData with that list so
 * buildModels runs again. The showLoadMore methods set the footer flags, and resetLoadMoreState
 * clears them; addBooks calls it after appending a page, while setBooks replaces the list and
 * leaves the flags as they are.
 */
package app.framework.common.ui.home.tag

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreItem_
import com.airbnb.epoxy.TypedEpoxyController
import app.search.model.SearchBook

class TagListController : TypedEpoxyController<List<SearchBook>>() {
    private val totalBooks = arrayListOf<SearchBook>()
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed = false
    var showLoadMore: Boolean = false
    var mFlItemClick: ((String, String) -> Unit)? = null
    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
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

    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, item ->
            add(
                TagListItemModel().apply {
                    // Ids derive from the book id and its position, so a book repeated in
                    // totalBooks still gets distinct model ids.
                    id("bookMoreListItem ${item.id} $index")
                    bookItem(item)
                    // A book click forwards only the id as a string, and the other three listener
                    // arguments are always null from here.
                    onBookItemClicked { searchBook ->
                        bookItemClickedListener?.invoke(
                            searchBook.id.toString(),
                            null,
                            null,
                            null
                        )
                    }
                    itemClick { tag, section ->
                        mFlItemClick?.invoke(tag, section)
                    }
                }
            )
        }
        when {
            // At most one footer is added. Ended takes precedence over failed, and failed over
            // loading, so a higher flag must be cleared before a lower one can show.
            showLoadMoreEnded -> {
                add(LoadMoreEndedItem_().apply { id("loadMoreEndedItem") })
            }
            showLoadMoreFailed -> {
                add(LoadMoreFailedItem_().apply { id("loadMoreFailedItem") })
            }
            showLoadMore -> {
                add(LoadMoreItem_().apply { id("loadMoreItem") })
            }
        }
    }

    /**
     * This reflects the accumulated books only, not the footer state.
     */
    fun hasBooks() = totalBooks.isNotEmpty()

    private var bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)? = null

    companion object {
        const val TAG = "TagListController"
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }
}
