/*
 * Immutable per-book cost record with coin and premium amounts, count, book details, a cover that
 * may be null, and a time.
 */
package app.model

data class CostBook(
    val coin: Int,
    val premium: Int,
    val costNum: Int,
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val isDiscount: Boolean,
    val bookCover: BookCover?,
    val entireSubscription: Boolean,
    val costTime: Long,
    val section: Int
)
