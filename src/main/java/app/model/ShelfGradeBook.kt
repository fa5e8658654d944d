/*
 * Immutable shelf entry: a book, its cover, badge and group ids.
 */
package app.model

data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: Image,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int,
)
