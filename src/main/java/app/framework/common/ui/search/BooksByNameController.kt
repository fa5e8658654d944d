package app.framework.common.ui.search

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.search.model.SearchBook
import com.airbnb.epoxy.TypedEpoxyController

/**
 * The book-name suggestions under the search field: the typed name first, then the matching
 * names. A tap reports click id 1 with the name, which SearchActivity searches for; when nothing
 * but the typed name is listed, a footer says that no book has that name.
 */
class BooksByNameController : TypedEpoxyController<List<SearchBook>>() {

    private var listener: EpoxyOnItemClickListener? = null
    private var bookName = ""

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        this.listener = listener
    }

    fun setCurData(bookName: String, books: List<SearchBook>) {
        this.bookName = bookName
        setData(books)
    }

    fun clearData() = setData(emptyList())

    override fun buildModels(data: List<SearchBook>?) {
        val books = data.orEmpty()
        if (books.isEmpty()) return
        books.forEachIndexed { index, book ->
            val item = SearchBookByNameItem_()
            item.withId("search_book_name_$index")
                .book(book)
                .bookName(bookName)
                .setOnBookClick { clicked: Any? -> listener?.onClick(1, (clicked as SearchBook).name, null, null) }
            item.addTo(this)
        }
        if (books.size == 1) {
            val footer = SearchBookFooterItem_()
            footer.bookName = bookName
            footer.id("search_book_name_footer")
            footer.addTo(this)
        }
        val space = SearchBookSpaceItemEpoxy()
        space.setDefaultId()
        space.addTo(this)
    }
}
