package app.book.entity

import androidx.room.Entity

/**
 * A read record of a user for a book, as LocalProvider.saveReadRecord stores it.
 */
@Entity(tableName = "read_record", primaryKeys = ["userId", "bookId", "chapterId"])
data class ReadRecordInput(
    @JvmField
    var bookId: Int = 0,
    @JvmField
    var userId: Int = 0,
    @JvmField
    var chapterId: Int = 0,
)
