/*
 * Groups an author with their books, a booksTotal count and appLink.
 */
package app.search.model

data class SameAuthorBooks(
    val author: Author,
    val books: List<Book>,
    val booksTotal: Int,
    val appLink: String)
