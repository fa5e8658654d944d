package app.book.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reading-history change waiting to be pushed to the cloud (table history_op, as the migrations
 * to versions 6 and 13 create it). A chapterId and readTime of -1 mark the book's history as
 * removed.
 */
@Entity(tableName = "history_op")
data class HistoryOperationEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Long? = null,
    @JvmField
    var bookId: Int = 0,
    @JvmField
    var chapterId: Int = 0,
    @JvmField
    var readTime: Int = 0,
    @JvmField
    var uid: Int = 0,
)
