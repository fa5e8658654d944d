package giftdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.reader.gift.ReaderGiftEntity

/**
 * The reader-gift ad state (table reader_gift), one row per user and book; bookId 0 holds the
 * user's total. Each show counts one down (never below 0) and stamps the show time.
 */
@Dao
interface ReaderGiftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gift: ReaderGiftEntity)

    @Query("SELECT * FROM reader_gift WHERE userId = :userId AND bookId = :bookId LIMIT 1")
    fun find(userId: Int, bookId: Int): ReaderGiftEntity?

    @Query("SELECT * FROM reader_gift WHERE userId = :userId AND bookId = :bookId LIMIT 1")
    fun getGift(userId: Int, bookId: Int): ReaderGiftEntity?

    @Query("UPDATE reader_gift SET showBookNum = MAX(showBookNum - 1, 0), lastShowTime = :time WHERE userId = :userId AND bookId = :bookId")
    fun updateShow(userId: Int, bookId: Int, time: Long)

    @Query("UPDATE reader_gift SET totalShowNum = MAX(totalShowNum - 1, 0), lastShowTime = :time WHERE userId = :userId AND bookId = 0")
    fun updateLastShowTime(userId: Int, time: Long)
}
