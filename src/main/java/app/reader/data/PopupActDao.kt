/*
 * Caches popup activities in PopupActEntity: inserts replace rows with the same key, clearAll
 * empties the table, and getPopupActs streams the latest ones by start time.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.PopupActEntity
import io.reactivex.Flowable

@Dao
interface PopupActDao {
    /**
     * limit caps the number of rows; Room emits again whenever the table changes.
     */
    @Query("SELECT * FROM PopupActEntity ORDER BY startTime DESC LIMIT :limit")
    fun getPopupActs(limit: Int): Flowable<List<PopupActEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PopupActEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<PopupActEntity>)

    @Query("DELETE FROM PopupActEntity")
    fun clearAll()
}
