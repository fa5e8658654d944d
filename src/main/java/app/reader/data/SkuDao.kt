package app.reader.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SkuDao {
    // Marks the order of this sku through the channel as paid (status 1).
    @Query("UPDATE payment_order SET status = 1 WHERE skuId = :skuId AND channel = :channel")
    fun updateSkuStatus(skuId: String, channel: String?)
}
