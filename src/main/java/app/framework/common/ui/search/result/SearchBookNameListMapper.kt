package app.framework.common.ui.search.result

import app.search.model.BookName
import app.search.model.SearchBook

object SearchBookNameListMapper : Function1<List<BookName>, List<SearchBook>> {
    override fun invoke(it: List<BookName>): List<SearchBook> {
        // Each matching name becomes a suggestion row; only the name is shown and searched for.
        val result = it.map { name ->
            SearchBook(0, 0, name.bookName, "", "", "", "", "", 0, 0, "", "", null, 0f, "", 0)
        }
        return result
    }
}
