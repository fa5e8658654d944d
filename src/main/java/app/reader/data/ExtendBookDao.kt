/*
 * Loads the favourite library rows together with their related book and turns each into an
 * ExtendBookEntity, dropping any whose conversion gives null.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.book.entity.ExtendBookEntity
import app.book.entity.LibraryWithBook

/**
 * The user's favourite books with their library rows, newest favourite first.
 */
@Dao
abstract class ExtendBookDao {
    /**
     * Transaction makes the library query and the relation query that fills each LibraryWithBook
     * read the same state.
     */
    @Transaction
    @Query("SELECT * FROM library WHERE uid = :userId AND favorite = 1 ORDER BY favTime DESC")
    abstract fun getFavoriteRows(userId: Int): List<LibraryWithBook>

    fun getExtendBooks(userId: Int): List<ExtendBookEntity> =
        getFavoriteRows(userId).mapNotNull { it.toExtendBook() }
}
