package app.book.entity

import androidx.room.Entity

/**
 * The auto-subscribe choice of a user for a book (chapterId 0) or for one of its chapters.
 */
@Entity(tableName = "auto_subscribe", primaryKeys = ["uid", "bookId", "chapterId"])
data class AutoSubscribe(
    @JvmField
    var bookId: Int = 0,
    @JvmField
    var chapterId: Int = 0,
    @JvmField
    var isChecked: Boolean = false,
    @JvmField
    var uid: Int = 0,
)
