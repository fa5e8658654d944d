/*
 * Reads one library row as a BookChapter, with the row's indexPosition returned in the count
 * column.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Query
import entity.BookChapter

@Dao
interface LineDao {
    @Query("SELECT chapterId, bookId, indexPosition AS count FROM library WHERE bookId = :bookId AND chapterId = :chapterId LIMIT 1")
    fun find(bookId: Int, chapterId: Int): BookChapter?
}
