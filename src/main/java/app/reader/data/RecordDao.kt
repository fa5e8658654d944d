/*
 * Reads, saves and deletes book rows; getRecord and getBook run the same lookup, and syncRecords
 * runs deleteAll and saveRecords in one transaction.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.book.entity.BookEntity

/**
 * The stored books (table book), one row per book.
 */
@Dao
abstract class RecordDao {
    @Query("SELECT * FROM book WHERE bookId = :bookId LIMIT 1")
    abstract fun getRecord(bookId: Int): BookEntity?

    @Query("SELECT * FROM book WHERE bookId = :bookId LIMIT 1")
    abstract fun getBook(bookId: Int): BookEntity?

    @Query("SELECT * FROM book WHERE bookId IN (:bookIds)")
    abstract fun getRecords(bookIds: IntArray): List<BookEntity>

    /**
     * Replacing insert: a book already stored is overwritten by the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveRecord(book: BookEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveRecords(books: List<BookEntity>)

    /**
     * Matches by primary key and changes an existing row only; a book that is not stored is not
     * added.
     */
    @Update
    abstract fun update(book: BookEntity)

    @Query("DELETE FROM book WHERE bookId = :bookId")
    abstract fun deleteRecord(bookId: Int)

    @Query("DELETE FROM book")
    abstract fun deleteAll()

    // With isClear the stored books are replaced by the list; otherwise the list is merged in.
    @Transaction
    open fun syncRecords(books: List<BookEntity>, isClear: Boolean) {
        // Thanks to @Transaction the delete and the save commit together; if saveRecords throws,
        // the deleted rows come back.
        if (isClear) {
            deleteAll()
        }
        // With isClear false and a list of two books, other stored books stay and those two are
        // added or overwritten.
        saveRecords(books)
    }
}
