package store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.BookLibraryEntity

/**
 * Favourite and history flags of the library rows (one per book and user).
 */
@Dao
interface LibraryDao {
    @Query("SELECT * FROM library WHERE uid = :userId AND bookId = :bookId LIMIT 1")
    fun get(userId: Int, bookId: Int): BookLibraryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: BookLibraryEntity)

    @Query("UPDATE library SET favorite = :favorite WHERE uid = :userId AND bookId = :bookId")
    fun updateFavorite(userId: Int, bookId: Int, favorite: Boolean)

    // Takes the book out of the reading history, which lists rows with a read time.
    @Query("UPDATE library SET readTime = 0 WHERE uid = :userId AND bookId = :bookId")
    fun markRead(userId: Int, bookId: Int)
}
