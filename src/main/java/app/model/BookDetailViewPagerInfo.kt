/*
 * Bundles rank, recommended and top books for one book; each list is nullable but defaults to an
 * empty ArrayList.
 */
package app.model

data class BookDetailViewPagerInfo(
    val bookId: String? = "",
    val rankType: String = "",
    val rankBook: List<RankBook>? = ArrayList(),
    val recommendBook: List<Book>? = ArrayList(),
    val topBooks: List<BookDetailTopBook>? = ArrayList()
)
