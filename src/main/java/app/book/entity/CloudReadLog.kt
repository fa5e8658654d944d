package app.book.entity

import androidx.room.Entity

/**
 * Reading time of a user counted from date (epoch seconds, the start of the period), kept until it
 * is reported to the cloud.
 */
@Entity(tableName = "cloud_read_log", primaryKeys = ["date", "userId"])
data class CloudReadLog(
    @JvmField
    val date: Int = 0,
    @JvmField
    val userId: Int = 0,
    @JvmField
    val currentTimeStamp: Int = 0,
    @JvmField
    val reportTime: Int = 0,
)
