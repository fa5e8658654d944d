package app.framework.common.ui.search.result

import app.model.Pagination
import app.search.model.SearchBook

object SearchBookNameListMapper : Function1<Pagination<SearchBook>, List<SearchBook>> {
    override fun invoke(it: Pagination<SearchBook>): List<SearchBook> {
        // A total of 0 or a negative nextPage gives an empty list. A null nextPage keeps data.
        val result = if (it.total == 0) emptyList() else {
            // This return exits invoke, not only the let.
            it.nextPage?.let { page -> if (page < 0) return emptyList() }
            it.data
        }
        return result
    }
}
