package commentdao

import androidx.room.Dao
import androidx.room.Query

/**
 * The likes kept in the comment database (table comment_like).
 */
@Dao
interface CommentLikeDao {
    @Query("DELETE FROM comment_like WHERE id = :id")
    fun deleteById(id: Int)
}
