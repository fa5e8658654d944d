package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.book.entity.UserDomain
import io.reactivex.Flowable

/**
 * The signed-in user (table user); the table holds at most that one row.
 */
@Dao
interface UserDao {
    @Query("SELECT * FROM user LIMIT 1")
    fun getUser(): UserDomain?

    @Query("SELECT * FROM user LIMIT 1")
    fun getCurrentUser(): UserDomain?

    // Emits the stored users now and after every change of the table.
    @Query("SELECT * FROM user")
    fun toFlowable(): Flowable<List<UserDomain>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUser(user: UserDomain)

    @Update
    fun updateUser(user: UserDomain)

    @Update
    fun update(user: UserDomain)

    @Query("DELETE FROM user")
    fun clear()
}
