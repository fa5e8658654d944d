/*
 * Holds a posId and title together with a list of SearchBook entries.
 */
package app.search.model

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>)
