/*
 * Removes the shelf row of one book for one user from book_shelf.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ShelfDao {
    @Query("DELETE FROM book_shelf WHERE bookId = :bookId AND userId = :userId")
    fun delete(bookId: Int, userId: Int)
}
