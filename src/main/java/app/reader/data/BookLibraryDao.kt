/*
 * A Room DAO over the library table: getLibrary returns null when no row matches; clear removes
 * all users' rows.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Query
import app.book.entity.BookLibraryEntity

@Dao
interface BookLibraryDao {
    @Query("SELECT * FROM library WHERE uid = :userId AND bookId = :bookId LIMIT 1")
    fun getLibrary(userId: Int, bookId: Int): BookLibraryEntity?

    @Query("DELETE FROM library WHERE uid = :userId")
    fun deleteByUser(userId: Int)

    @Query("DELETE FROM library")
    fun clear()
}
