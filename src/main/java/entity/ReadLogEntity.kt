package entity

import app.book.entity.BookCover

/**
 * One entry of the reading history pulled from the cloud, before it is merged into the local
 * library rows (SyncReadingRecordsTask). chapterIndex is the cloud's 1-based chapter position.
 */
data class ReadLogEntity(
    @JvmField
    val bookId: Int,
    @JvmField
    val bookName: String,
    @JvmField
    val chapterId: Int,
    @JvmField
    val chapterTitle: String,
    @JvmField
    val chapterIndex: Int,
    @JvmField
    val readTime: Long,
    @JvmField
    val updateTime: Long,
    @JvmField
    val cover: BookCover?,
    @JvmField
    val bookStatus: Int,
)
