/*
 * A Room DAO for the auto_subscribe table: its three inserts replace a row whose key already
 * exists, and deleteSubscribe removes one user's row for one book.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.AutoSubscribe

@Dao
interface AutoSubscribeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AutoSubscribe)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubscribe(entity: AutoSubscribe)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<AutoSubscribe>)

    @Query("DELETE FROM auto_subscribe WHERE uid = :uid AND bookId = :bookId")
    fun deleteSubscribe(uid: Int, bookId: Int)
}
