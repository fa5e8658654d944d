package app.pagecache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elritix.data.useraction.database.entity.UserActionDialogTimeEntity as Page
import io.reactivex.Flowable as e_2

/**
 * The user-action database's DAO: when each pop-up (by id) was last shown.
 */
@Dao
interface PageStore {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPage(page: Page)

    /**
     * Emits the pop-up's row now and again after every change; nothing while it has none.
     */
    @Query("SELECT * FROM user_action_show_time WHERE id = :id")
    fun observePageShowTime(id: Int): e_2<Page>

    // Drops the rows last shown before time (epoch seconds).
    @Query("DELETE FROM user_action_show_time WHERE showTime < :time")
    fun removeDialogTime(time: Int)

    @Query("DELETE FROM user_action_show_time")
    fun clearAll()

    /**
     * Nullable result: callers must handle an index with no page held.
     */
    @Query("SELECT * FROM user_action_show_time WHERE id = :index")
    fun getPage(index: Int): Page?
}
