/*
 * Immutable value pairing a book's id, name, cover string, subclass name and score.
 */
package app.model

data class DedicatedBook(
    val bookCover: String,
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookScore: Float,
)
