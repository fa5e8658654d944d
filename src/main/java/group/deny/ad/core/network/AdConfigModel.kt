/*
 * Maps one ad placement's JSON config, whose keys are mostly snake_case, into Kotlin properties
 * with defaults, and converts it into the domain AdConfig. Several properties are renamed from
 * their keys: advertis_id becomes id, the JSON key id becomes pageId, loop_time becomes interval,
 * origin_show_num becomes totalNum, and loop_company becomes loopUnit. Every default is an empty
 * string or zero except loopUnit, which is the string "4".
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import app.ad.config.AdConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigModel(
    // 广告id
    @Json(name = "advertis_id") val id: String = "",
    // 展示平台
    @Json(name = "platform") val platform: String = "",
    // 广告展示页面
    @Json(name = "advertis_page") val page: String = "",
    // 展示页面标题
    @Json(name = "advertis_page_title") val pageTitle: String = "",
    // 广告说明
    @Json(name = "advertis_desc") val desc: String = "",
    // 奖励
    @Json(name = "reward") val reward: Int = 0,
    // 显示数量
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "loop_time") val interval: Int = 0,
    @Json(name = "origin_show_num") val totalNum: Int = 0,
    // 版本id
    @Json(name = "version_id") val versionId: Int = 0,
    @Json(name = "id") val pageId: Int = 0,
    @Json(name = "show_book_num") val showBookNum: Int = 0,
    // 奖励
    @Json(name = "reward_dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "advertis_type") val advertisType: Int = 0, // 广告类型
    // 广告显示间隔时间
    @Json(name = "next_ad_interval_time") val nextAdIntervalTime: Int = 0,
    @Json(name = "loop_company") val loopUnit: String = "4",
    @Json(name = "loop_chapter") val loopNum: Int = 0,
) {
    /**
     * Copies all 17 properties by name into AdConfig without changing any value, so a key absent
     * from the JSON reaches the domain object as this class's default.
     */
    fun toDomain(): AdConfig = AdConfig(
        id = id, platform = platform, page = page, pageTitle = pageTitle, desc = desc,
        reward = reward, showNum = showNum, interval = interval, totalNum = totalNum,
        versionId = versionId, pageId = pageId, showBookNum = showBookNum,
        dedicatedPremium = dedicatedPremium, advertisType = advertisType,
        nextAdIntervalTime = nextAdIntervalTime, loopUnit = loopUnit, loopNum = loopNum
    )
}
