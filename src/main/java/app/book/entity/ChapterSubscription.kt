package app.book.entity

import androidx.room.Entity

/**
 * A chapter the user has subscribed to; chapterId 0 stands for the whole book.
 */
@Entity(tableName = "chapter_subscription", primaryKeys = ["userId", "bookId", "chapterId"])
data class ChapterSubscription(
    @JvmField
    var userId: Int = 0,
    @JvmField
    var bookId: Int = 0,
    @JvmField
    var chapterId: Int = 0,
    @JvmField
    var auto: Int = 0,
)
