/*
 * Singleton holding the ad repository, the app container and a lazy AdManager, with Java-friendly
 * accessors. requestRefresh pushes onto a subject that the init block subscribes to. Each push
 * starts a config fetch whose result is discarded and whose errors are swallowed, so later
 * refreshes still run.
 */
package group.deny.ad.manager

import android.text.format.DateUtils
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsRepository
import group.deny.ad.maxad.AdManager
import io.reactivex.subjects.PublishSubject
import di.AppContainer

/**
 * 广告管理
 */
object MaxAdManager {
    @JvmField
    var isDebug: Boolean = false

    /**
     * Must be assigned before requestRefresh or any getter that touches it is called, or access
     * throws.
     */
    lateinit var adsRepository: AdsDataRepository

    lateinit var store: AppContainer

    @JvmField
    val CACHE_DURATION_MS: Long = if (isDebug) 0L else 60 * 60 * 1000L

    @get:JvmName("adManagerValue")
    val adManager: AdManager by lazy { AdManager() }

    // The forms other callers use.
    val instance: MaxAdManager
        get() = this

    var debug: Boolean
        get() = isDebug
        set(value) {
            isDebug = value
        }

    fun getAdManager(): AdManager = adManager

    fun getAdsRepository(): AdsRepository = adsRepository

    // Frees the full-screen native ads kept for the reader, which hold large views.
    @JvmStatic
    fun releaseLargeNativeAd() {
        adManager.releaseNativeAds("reader_fullscreen_native")
    }

    fun getRepository(): AdsRepository = adsRepository



    /** 刷新广告数据 */
    private val refreshSubject = PublishSubject.create<Boolean>()


    fun getCurrentUserId(): Int {
        return store.currentUserId()
    }

    /** 强制刷新  */
    @JvmStatic
    fun requestRefresh() {
        val lastUpdateTime = adsRepository.getConfigUpdateTime()
        if (DateUtils.isToday(lastUpdateTime)) {
            val cacheExpireTime = lastUpdateTime + CACHE_DURATION_MS
            val currentTimeMillis = System.currentTimeMillis()
            if (cacheExpireTime < currentTimeMillis) {
            } else if (cacheExpireTime == currentTimeMillis) {
            } else {
            }
        }
        // Emitted on every path, whatever the checks above find.
        refreshSubject.onNext(true)
    }

    init {
        refreshSubject.flatMapCompletable {
            // flatMapCompletable lets fetches overlap if refreshes come quickly; onErrorComplete
            // keeps one failed fetch from ending the subscription.
            adsRepository.fetchAdsConfig().ignoreElement().onErrorComplete()
        }.subscribe()

    }
}
