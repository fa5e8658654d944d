package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.BookmarkEntity
import io.reactivex.Flowable

/**
 * Bookmarks (table bookmark): at most one per user, book, chapter and position.
 */
@Dao
abstract class BookmarkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(bookmark: BookmarkEntity)

    // A bookmark at a paragraph of a chapter, made now.
    open fun insert(bookId: Int, chapterId: Int, paragraphId: Int, userId: Int) {
        insert(BookmarkEntity(bookId, chapterId, paragraphId, 0, "", "", System.currentTimeMillis(), userId))
    }

    @Query("DELETE FROM bookmark WHERE id = :id")
    abstract fun delete(id: Int)

    @Query("SELECT * FROM bookmark WHERE userId = :userId AND bookId = :bookId AND chapterId = :chapterId ORDER BY chapterPosition")
    abstract fun getBookmarks(userId: Int, bookId: Int, chapterId: Int): List<BookmarkEntity>

    @Query("SELECT * FROM bookmark WHERE userId = :userId AND bookId = :bookId ORDER BY createTime DESC")
    abstract fun observeBookmarks(userId: Int, bookId: Int): Flowable<List<BookmarkEntity>>
}
