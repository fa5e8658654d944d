/*
 * Links a book id and name to a premium value; bookCover may be null.
 */
package app.model

data class PremiumBook(
    val bookCover: BookCover?,
    val bookId: Int,
    val bookName: String,
    val premium: Int,
    val status: Int
)
