/*
 * Ties a position id and a title to a list of SearchBook entries.
 */
package app.model

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>,
)
