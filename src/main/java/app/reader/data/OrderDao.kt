package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.OrderEntity

/**
 * Payment orders (table payment_order), one per sku and channel.
 */
@Dao
interface OrderDao {
    @Query("SELECT * FROM payment_order")
    fun getAll(): List<OrderEntity>

    @Query("SELECT * FROM payment_order WHERE skuId = :skuId AND channel = :channel LIMIT 1")
    fun getOrder(skuId: String, channel: String): OrderEntity?

    // The purchase token of an order of this sku and channel made after time.
    @Query("SELECT purchaseToken FROM payment_order WHERE skuId = :skuId AND channel = :channel AND createTime > :time LIMIT 1")
    fun getSignature(skuId: String, channel: String, time: Long): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(order: OrderEntity)

    @Query("UPDATE payment_order SET purchaseToken = :purchaseToken WHERE skuId = :skuId AND channel = :channel")
    fun updatePurchaseToken(skuId: String, purchaseToken: String, channel: String)
}
