package app.reader.data

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable

/**
 * Reads the stored chapter subscriptions of a book; a row with chapterId 0 stands for the whole
 * book.
 */
@Dao
abstract class SubscriptionDao {
    @Query("SELECT EXISTS(SELECT 1 FROM chapter_subscription WHERE userId = :userId AND bookId = :bookId AND chapterId = 0)")
    abstract fun exists(userId: Int, bookId: Int): Boolean

    // Emits whether the whole book is subscribed, again after every change.
    @Query("SELECT EXISTS(SELECT 1 FROM chapter_subscription WHERE userId = :userId AND bookId = :bookId AND chapterId = 0)")
    abstract fun subscribed(userId: Int, bookId: Int): Flowable<Boolean>

    @Query("SELECT chapterId FROM chapter_subscription WHERE userId = :userId AND bookId = :bookId AND chapterId > 0 ORDER BY chapterId")
    abstract fun chapterIds(userId: Int, bookId: Int): Flowable<List<Int>>

    // The ids of the chapters subscribed one by one, for a book not subscribed as a whole.
    open fun unsubscribed(userId: Int, bookId: Int): Flowable<IntArray> =
        chapterIds(userId, bookId).map { it.toIntArray() }
}
