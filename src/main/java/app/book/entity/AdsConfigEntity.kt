/*
 * Room row describing one ad placement's display settings, stored in table ads_config, with
 * lastShowTime the only field that can be changed after construction.
 */
package app.book.entity

import androidx.room.Entity

/**
 * The composite key of page and userId allows one row per page for each user, so a second user's
 * settings for the same page are stored separately.
 */
@Entity(tableName = "ads_config", primaryKeys = ["page", "userId"])
data class AdsConfigEntity(
    val id: String,
    val userId: Int,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    var lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val advertisType: Int,
    val nextAdIntervalTime: Int,
    val loopUnit: String,
    val loopNum: Int,
)
