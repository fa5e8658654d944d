/*
 * Removes one user's library rows for a book.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BookRecordDao {
    @Query("DELETE FROM library WHERE bookId = :bookId AND uid = :userId")
    fun delete(bookId: Int, userId: Int)
}
