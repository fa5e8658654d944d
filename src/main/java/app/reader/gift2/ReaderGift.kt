package app.reader.gift2

/**
 * The reader-gift ad of a book for a user: how often it may still show for the book and in
 * total today, when it last showed, the dedicated premium it gives and the seconds between shows.
 */
data class ReaderGift(
    val userId: Int,
    val bookId: Int,
    val showBookNum: Int,
    val totalShowNum: Int,
    val lastShowTime: Long,
    val dedicatedPremium: Int,
    val interval: Int
)
