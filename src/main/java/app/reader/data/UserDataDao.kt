package app.reader.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface UserDataDao {
    // The user's reading time that has not been reported.
    @Query("DELETE FROM cloud_read_log WHERE userId = :userId")
    fun deleteByUser(userId: Int)
}
