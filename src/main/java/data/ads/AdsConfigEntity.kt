/*
 * Holds one stored ad placement configuration for a user, with its display limits and timing, and
 * converts it to the AdConfig model.
 */
package data.ads

import app.ad.config.AdConfig

/**
 * lastShowTime is the only var, so it can change after construction while every other value stays
 * fixed.
 */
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
) {


    /**
     * Copies every field except userId into AdConfig, passing lastShowTime at its current value.
     */
    fun toAdsConfig(): AdConfig {
        return AdConfig(
            id = id,
            platform = platform,
            page = page,
            pageTitle = pageTitle,
            desc = desc,
            reward = reward,
            showNum = showNum,
            interval = interval,
            lastShowTime = lastShowTime,
            totalNum = totalNum,
            versionId = versionId,
            pageId = pageId,
            advertisType = advertisType,
            nextAdIntervalTime = nextAdIntervalTime,
            loopUnit = loopUnit,
            loopNum = loopNum,
        )
    }

}
