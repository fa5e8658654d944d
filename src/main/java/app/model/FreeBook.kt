/*
 * Immutable record of one book's cover, ids, name, score, class name and time values; only
 * bookCover may be null.
 */
package app.model

data class FreeBook(
    val bookCover: BookCover?,
    val bookId: Int,
    val bookName: String,
    val bookScore: Double,
    val bookUpdate: Long,
    val className: String,
    val limitEndTime: Long,
    val sectionId: Int,
    val subclassId: Int,
    val updateTime: Long,
)
