package app.reader.gift

import androidx.room.Entity

/**
 * The reader-gift ad state of a user for a book (table reader_gift); the row with bookId 0 keeps
 * the user's total show count.
 */
@Entity(tableName = "reader_gift", primaryKeys = ["bookId", "userId"])
data class ReaderGiftEntity(
    @JvmField
    val userId: Int,
    @JvmField
    val bookId: Int,
    @JvmField
    val showBookNum: Int,
    @JvmField
    val totalShowNum: Int,
    @JvmField
    val lastShowTime: Long,
    @JvmField
    val dedicatedPremium: Int,
    @JvmField
    val interval: Int,
)
