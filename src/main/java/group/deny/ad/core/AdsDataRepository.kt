/*
 * Serves ad data for the current user by combining the remote ads API, a local database of
 * per-user configs and a per-user MMKV timestamp. A config fetch replaces the user's stored rows
 * but keeps each page's last show time, and readers observe those rows through a Flowable.
 */
package group.deny.ad.core

import com.tencent.mmkv.MMKV
import com.elritix.common.transform.SingleErrorResolver
import di.AppContainer
import data.ads.AdsConfigEntity
import app.ad.config.AdConfig
import app.ad.config.AdConfigGroup
import app.ad.config.PageMessage
import io.reactivex.Flowable as e_2
import io.reactivex.Single as s_2

class AdsDataRepository(val container: AppContainer) : AdsRepository {

    /**
     * Reports the finished ad to the server; on success it fires the optional reward callback,
     * then turns the reward amount into a PageMessage showNum.
     */
    override fun getRewardByAd(adId: Int, adType: Int): s_2<PageMessage> {
        return container.apiProvider.adsApi.finishAd(adId, adType)
            .doOnSuccess {
                container.onRewardGranted?.invoke()
            }
            .map { PageMessage(showNum = it.reward) }
            .compose(SingleErrorResolver.instance as io.reactivex.SingleTransformer<PageMessage, PageMessage>)
    }

    /**
     * This show time is what fetchAdsConfig carries over to the refreshed rows for the same page.
     */
    override fun saveAdPageShow(page: String) {
        val store = container.adsStore
        val userId = container.currentUserId()
        store.holder.database.adsConfigDao().savePageShow(userId, page, System.currentTimeMillis())
    }

    override fun getConfigUpdateTime(): Long {
        val key = "ads_config_update_time:" + container.currentUserId()
        // Reads the per-user key written by setConfigUpdateTime; MMKV returns 0 when nothing was
        // stored.
        return MMKV.defaultMMKV().decodeLong(key)
    }


    internal fun fetchAdsConfig(): s_2<AdConfigGroup> {
        val userId = container.currentUserId()
        val api = container.apiProvider.adsApi
        val single = when {
            // Positive ids use the user endpoint; zero or negative ids use the guest endpoint.
            userId > 0 -> api.fetchUserAdsConfig(0)

            else -> api.fetchGuestAdsConfig()
        }
        return single.map { it.toDomain() }
            .doOnSuccess {
                setConfigUpdateTime(System.currentTimeMillis())
                val store = container.adsStore
                val userId = container.currentUserId()
                val localList = store.holder.database.adsConfigDao().getConfigs(userId)
                val entities = it.configs.values.toList().map { config ->
                    AdsConfigEntity(
                        config.id, userId, config.platform, config.page, config.pageTitle, config.desc,
                        config.reward, config.showNum, config.interval, 0L, config.totalNum,
                        config.versionId, config.pageId, config.advertisType, config.nextAdIntervalTime,
                        config.loopUnit, config.loopNum
                    )
                }
                // 保留本地同一页面配置的上次展示时间
                for (entity in entities) {
                    // Matching is by page only: if the local row for page A has lastShowTime 1000,
                    // the fetched config for page A gets 1000, while a page with no local row
                    // keeps 0; when several local rows share a page, the first one wins.
                    val local = localList.firstOrNull { it.page == entity.page }
                    if (local != null) {
                        entity.lastShowTime = local.lastShowTime
                    }
                }
                // localList was read above, before store.clearUserConfigs(userId) runs, so the local
                // show times still carry over.
                store.clearUserConfigs(userId)
                store.holder.database.adsConfigDao().insertConfigs(entities)
            }
            .doOnError {
                // 请求失败时，若本地配置的版本无效，则清除该用户的广告配置数据
                val store = container.adsStore
                val userId = container.currentUserId()
                // 查询本地数据
                val localList = store.holder.database.adsConfigDao().getConfigs(userId)
                // Only the first local row's version is checked: a first row with versionId 0
                // wipes the user's configs, while an empty list or a positive version leaves the
                // old rows in place.
                if (localList.isNotEmpty() && localList[0].versionId <= 0) {
                    store.clearUserConfigs(userId)
                }
            }
    }


    /**
     * The user id is read once, when this is called, so the flow keeps emitting that user's rows
     * even after the current user changes.
     */
    fun getAllConfigFlow(): e_2<List<AdConfig>> {
        return container.adsStore.holder.database.adsConfigDao().getConfigsFlow(container.currentUserId())
            .map { list -> list.map { it.toAdsConfig() } }
    }


    /**
     * The key is suffixed with the user id, so each user keeps an independent update time.
     */
    internal fun setConfigUpdateTime(time: Long) {
        val userId = container.currentUserId()
        val key = "ads_config_update_time:$userId"
        MMKV.defaultMMKV().encode(key, time)
    }

}
