/*
 * Pairs a list of BookList entries with an integer posId value.
 */
package app.model

data class BookDetailTodayBook(
    val list: List<BookList>,
    val posId: Int
)
