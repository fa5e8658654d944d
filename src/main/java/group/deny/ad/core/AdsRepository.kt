/*
 * Contract for claiming ad rewards, recording page shows and reading the last config refresh time.
 */
package group.deny.ad.core

import app.ad.config.PageMessage
import io.reactivex.Single as s_2

interface AdsRepository {
    /**
     * 根据广告 ID 获取广告奖励
     */
    fun getRewardByAd(
        adId: Int,
        adType: Int,
    ): s_2<PageMessage>

    fun saveAdPageShow(page: String)

    fun getConfigUpdateTime(): Long
}
