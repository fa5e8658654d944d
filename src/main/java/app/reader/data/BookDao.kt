/*
 * A Room DAO over the book and download tables: findById and findBook return null when no row
 * matches, and delete removes the book's rows.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Query
import app.book.entity.BookEntity
import app.book.entity.DownloadEntity

@Dao
interface BookDao {
    @Query("SELECT * FROM book WHERE bookId = :bookId LIMIT 1")
    fun findById(bookId: Int): BookEntity?

    @Query("DELETE FROM book WHERE bookId = :bookId")
    fun delete(bookId: Int)

    // The download row of the book for this user.
    @Query("SELECT * FROM download WHERE bookId = :bookId AND userId = :userId LIMIT 1")
    fun findBook(bookId: Int, userId: Int): DownloadEntity?
}
