/*
 * find, findBook and getBookLibrary run the same lookup, and save, upsert and insertBookLibrary
 * the same replacing insert; the update queries change single columns of rows that already exist
 * and add none.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.BookLibraryEntity

/**
 * The reading records of the library table: one row per book and user (uid).
 */
@Dao
interface ReadingDao {
    /**
     * Null when the user has no row for the book.
     */
    @Query("SELECT * FROM library WHERE uid = :userId AND bookId = :bookId LIMIT 1")
    fun find(userId: Int, bookId: Int): BookLibraryEntity?

    @Query("SELECT * FROM library WHERE uid = :userId AND bookId = :bookId LIMIT 1")
    fun findBook(userId: Int, bookId: Int): BookLibraryEntity?

    @Query("SELECT * FROM library WHERE uid = :userId AND bookId = :bookId LIMIT 1")
    fun getBookLibrary(userId: Int, bookId: Int): BookLibraryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entity: BookLibraryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(entity: BookLibraryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookLibrary(entity: BookLibraryEntity)

    /**
     * An UPDATE only: nothing is written when the user has no library row for the book yet, so one
     * has to be inserted first.
     */
    @Query("UPDATE library SET favorite = 1, favTime = :favTime WHERE uid = :userId AND bookId = :bookId")
    fun markFavorite(userId: Int, bookId: Int, favTime: Long)

    @Query("UPDATE library SET readTime = :readTime WHERE uid = :userId AND bookId = :bookId")
    fun updateReadTime(userId: Int, bookId: Int, readTime: Long)

    /**
     * Not limited by uid: sets the first chapter on this book's rows of every user.
     */
    @Query("UPDATE library SET firstChapterId = :firstChapterId WHERE bookId = :bookId")
    fun updateFirstChapterId(firstChapterId: Int, bookId: Int)
}
