package app.book.entity

import androidx.room.PrimaryKey

/**
 * Not annotated with Entity, so Room builds no table and PrimaryKey does nothing.
 */
data class CloudShelfEntity(

    @PrimaryKey
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: BookCover?,
    val isGive: Int,
    val badgeText: String,
    val badgeColor: String,
    val bookChapterCounts: Int,
    val status: Int
)
