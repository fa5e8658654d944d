/*
 * Writes read_record rows, replacing a row with the same key, and deletes all rows of one user.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.ReadRecordInput

@Dao
interface ReadRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: ReadRecordInput)

    @Query("DELETE FROM read_record WHERE userId = :userId")
    fun deleteByUser(userId: Int)
}
