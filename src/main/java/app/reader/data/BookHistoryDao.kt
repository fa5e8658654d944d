package app.reader.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.book.entity.ExtendBookEntity
import app.book.entity.LibraryWithBook
import io.reactivex.Flowable

/**
 * The reading history: the user's library rows that have a read time, newest first, with their
 * books.
 */
@Dao
abstract class BookHistoryDao {
    @Transaction
    @Query("SELECT * FROM library WHERE uid = :userId AND readTime > 0 ORDER BY readTime DESC")
    abstract fun observeRows(userId: Int): Flowable<List<LibraryWithBook>>

    fun observeAll(userId: Int): Flowable<List<ExtendBookEntity>> =
        observeRows(userId).map { rows -> rows.mapNotNull { it.toExtendBook() } }
}
