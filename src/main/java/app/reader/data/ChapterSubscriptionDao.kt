/*
 * Writes the chapter_subscription table: insert replaces a row with the same key, and deleteByUser
 * drops every row of one user at once.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.ChapterSubscription

@Dao
interface ChapterSubscriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subscription: ChapterSubscription)

    @Query("DELETE FROM chapter_subscription WHERE userId = :userId")
    fun deleteByUser(userId: Int)
}
