package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.AdsConfigEntity

/**
 * The ad settings kept in the main database (table ads_config), one per page and user.
 */
@Dao
interface AdsConfigDao {
    @Query("SELECT * FROM ads_config WHERE userId = :userId")
    fun getAdsConfigList(userId: Int): List<AdsConfigEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: AdsConfigEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(configs: List<AdsConfigEntity>)
}
