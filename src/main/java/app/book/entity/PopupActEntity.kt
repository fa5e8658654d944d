package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A pop-up activity kept on the device (table PopupActEntity, as the migration to version 7
 * creates it). The two rects are stored as "|"-joined floats.
 */
@Entity
data class PopupActEntity(
    @PrimaryKey
    @JvmField
    val id: Long,
    @JvmField
    val popPosition: Int,
    @JvmField
    val title: String,
    @JvmField
    val desc: String,
    @JvmField
    val image: String,
    @JvmField
    val url: String,
    @JvmField
    val startTime: Long,
    @JvmField
    val endTime: Long,
    @JvmField
    val icon: String,
    @ColumnInfo(name = "cancelRectF")
    @JvmField
    val cancelRect: String,
    @ColumnInfo(name = "confirmRectF")
    @JvmField
    val confirmRect: String,
    @JvmField
    val displayTime: Long,
)
