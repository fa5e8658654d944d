package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.book.entity.HistoryOperationEntity

/**
 * Reading-history changes not yet pushed to the cloud (table history_op), oldest first.
 */
@Dao
interface HistoryOpDao {
    @Insert
    fun insert(op: HistoryOperationEntity)

    @Query("SELECT * FROM history_op WHERE uid = :userId ORDER BY id")
    fun list(userId: Int): List<HistoryOperationEntity>

    @Query("DELETE FROM history_op WHERE uid = :userId")
    fun clear(userId: Int)
}
