package app.book.entity

/**
 * The cover kept with a stored book: the address of the vertical image.
 */
data class BookCover(
    val vert: String
)
