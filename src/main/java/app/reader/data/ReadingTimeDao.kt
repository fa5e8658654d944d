package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.book.entity.CloudReadLog

/**
 * Reading time not yet reported (table cloud_read_log), one row per user and start date.
 */
@Dao
interface ReadingTimeDao {
    @Query("SELECT * FROM cloud_read_log WHERE userId = :userId AND date = :date LIMIT 1")
    fun get(userId: Int, date: Int): CloudReadLog?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(log: CloudReadLog)

    @Update
    fun update(log: CloudReadLog)

    @Query("DELETE FROM cloud_read_log WHERE userId = :userId AND date = :date")
    fun delete(userId: Int, date: Int)
}
