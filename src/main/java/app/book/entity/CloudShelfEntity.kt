/*
 * Holds one book as a fixed snapshot for the shelf, with its cover allowed to be null.
 */
package app.book.entity

import androidx.room.PrimaryKey

/**
 * Every field is a required val, so each value must be given at construction.
 */
data class CloudShelfEntity(

    @PrimaryKey
    @JvmField
    val bookId: Int,
    @JvmField
    val favTime: Long,
    @JvmField
    val bookName: String,
    @JvmField
    val bookUpdate: Long,
    @JvmField
    val lastChapterId: Int,
    @JvmField
    val lastChapterTitle: String,
    @JvmField
    val cover: BookCover?,
    @JvmField
    val isGive: Int,
    @JvmField
    val badgeText: String,
    @JvmField
    val badgeColor: String,
    @JvmField
    val bookChapterCounts: Int,
    @JvmField
    val status: Int
)
