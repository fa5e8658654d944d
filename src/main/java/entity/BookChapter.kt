package entity

/**
 * A chapter position of a book as LineDao reads it from the library rows: count is the chapter's
 * index in the book.
 */
data class BookChapter(
    @JvmField
    val chapterId: Int = 0,
    @JvmField
    val bookId: Int = 0,
    @JvmField
    val count: Int = 0,
)
