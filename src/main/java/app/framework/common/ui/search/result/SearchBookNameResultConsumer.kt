/*
 * Builds the suggestion list for viewModel.recommendations: the typed name comes first, then the
 * found names, with duplicates removed case-insensitively and the list capped at five, all paired
 * with the typed name.
 */
package app.framework.common.ui.search.result

import app.search.model.SearchBook

class SearchBookNameResultConsumer(
    private val bookName: String, private val viewModel: SearchViewModel
) : Function1<List<SearchBook>, Unit> {
    override fun invoke(list: List<SearchBook>) {

        val books = list.toMutableList()
        books.add(
            0,
            SearchBook(
                0,
                11,
                bookName,
                "",
                "",
                "",
                "",
                "",
                0,
                0,
                "",
                "",
                null,
                0f,
                "",
                0
            )
        )
        // distinctBy keeps the first of each lowercase name, so the typed entry wins; typed "dune"
        // with results "Dune" and "Dune II" gives "dune" and "Dune II".
        val uniqueBooks = books.distinctBy { it.name.lowercase() }
        viewModel.recommendations.onNext(bookName to uniqueBooks.take(5))
    }
}
