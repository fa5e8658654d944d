/*
 * Persists a received ad config group by stamping the update time, wiping one user's stored
 * configs, then inserting one row per config; the wiped user is oldUserId, or the current user
 * when it is -1.
 */
package group.deny.ad.core

import data.ads.AdsConfigEntity
import app.ad.config.AdConfigGroup

private class AdsConfigSaver(
    private val repository: AdsDataRepository,
    private val oldUserId: Int,
) : (AdConfigGroup) -> Unit {

    override fun invoke(it: AdConfigGroup) {
        repository.setConfigUpdateTime(System.currentTimeMillis())
        // 清除旧用户的配置数据，未指定旧用户（-1）时清除当前用户的
        repository.container.adsStore.clearUserConfigs(if (oldUserId == -1) repository.container.currentUserId() else oldUserId)
        it.configs.values.map {
            val userId = repository.container.currentUserId()
            // Rows always carry the current user id, even when oldUserId named another user, and
            // start with lastShowTime 0.
            val entity = AdsConfigEntity(
                it.id, userId, it.platform, it.page, it.pageTitle, it.desc, it.reward, it.showNum,
                it.interval, 0L, it.totalNum, it.versionId, it.pageId, it.advertisType, it.nextAdIntervalTime,
                it.loopUnit, it.loopNum
            )
            repository.container.adsStore.holder.database.adsConfigDao().insertConfig(entity)
        }
    }

}
