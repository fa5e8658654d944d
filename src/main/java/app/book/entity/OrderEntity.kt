package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A payment order kept on the device (table payment_order, keyed by sku and channel as the
 * migration to version 18 creates it). coinType is column orderType and remark holds the purchase
 * token (column purchaseToken).
 */
@Entity(tableName = "payment_order", primaryKeys = ["skuId", "channel"])
data class OrderEntity(
    @JvmField
    var skuId: String = "",
    @JvmField
    var id: String = "",
    @JvmField
    var coin: Int = 0,
    @JvmField
    var premium: Int = 0,
    @JvmField
    var price: Double = 0.0,
    @JvmField
    var createTime: Long = 0L,
    @JvmField
    var status: Int = 0,
    @JvmField
    var statusDesc: String = "",
    @JvmField
    var expiryTime: Long = 0L,
    @JvmField
    var channel: String = "",
    @ColumnInfo(name = "orderType")
    @JvmField
    var coinType: Int = 0,
    @ColumnInfo(name = "purchaseToken")
    @JvmField
    var remark: String = "",
)
