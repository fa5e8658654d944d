/*
 * Immutable value grouping a book's chapter, timing, favorite, subscription and badge fields.
 */
package app.model

/**
 * Omitting userId gives 0, not null; only an explicit null makes it null.
 */
data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int? = 0,
    val isGive: Boolean = false,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int = 0
)
