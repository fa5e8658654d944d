/*
 * Deletes every read_record row of one user, as ReadRecordDao.deleteByUser does.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ReadingLogDao {
    @Query("DELETE FROM read_record WHERE userId = :userId")
    fun deleteByUser(userId: Int)
}
