/*
 * Keeps a per-page cache of AppLovin MAX ads (banners, interstitials, rewarded and native ads) and
 * refills it from the ad configs the repository streams. Each config emission rebuilds the
 * page-to-placement and page-to-config maps on the main thread, then starts loads for the configs
 * that pass needsRefresh. Screens take ads through consumeAd, which reloads a page once its list
 * is empty, and follow progress through loadingStates as (page, state) pairs. context must be
 * assigned before banner or native loads; interstitial and rewarded loads need activity and return
 * quietly without it.
 */
package group.deny.ad.maxad

import app.ad.config.AdConfig
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.manager.MaxAdManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.PublishSubject
import app.scheduler.AppSchedulers
import kotlin.LazyThreadSafetyMode

class AdManager : DefaultLifecycleObserver {

    /**
     * Used unchecked by the banner and native paths, so reading it before assignment throws;
     * hasContext lets callers test it first.
     */
    lateinit var context: Context
    /**
     * Needed by the interstitial and rewarded paths, which both return early when it is unset.
     */
    lateinit var activity: Activity
    private var cachedUserId = 0

    // 激励广告
    var rewardCallback: AdEventListener2? = null
    var callback: AdCallback? = null
    private val disposables = CompositeDisposable()

    /**
     * Page name to placement id, rebuilt on every config emission; when two configs share a page,
     * the later one in the list wins.
     */
    val pagePlacements = mutableMapOf<String, String>()

    /**
     * Keyed by page name concatenated with placement id, with no separator; releaseNativeAds
     * relies on this by matching the page as a key prefix.
     */
    val adCache = mutableMapOf<String, MutableList<AdSlot>>()

    /**
     * Only read by the fallback branch of loadAd, which looks up type-2 configs for pages without
     * a fixed branch.
     */
    private var adConfigList: List<AdConfig> = emptyList()

    @get:JvmName("adConfigsMap")
    val adConfigs: MutableMap<String, AdConfig> by lazy { mutableMapOf<String, AdConfig>() }

    @get:JvmName("configLoadedData")
    val configLoaded = MutableLiveData<Boolean>()

    // 订阅 page → 状态变化
    @get:JvmName("loadingStatesSubject")
    val loadingStates: PublishSubject<Pair<String, LoadingState>> =
        PublishSubject.create<Pair<String, LoadingState>>()

    /**
     * A user change re-subscribes to the configs, and each emission may start new loads.
     */
    override fun onResume(owner: LifecycleOwner) {
        val currentUserId = MaxAdManager.instance.getCurrentUserId()
        // Re-subscribes only when the user id differs from the one seen last, so plain resumes
        // do not reload ads.
        if (currentUserId != cachedUserId) {
            cachedUserId = currentUserId
            observeAdConfigs()
        }
    }

    /**
     * Subscribes before recording the user id, so the first resume sees a matching id and does not
     * subscribe a second time.
     */
    override fun onCreate(owner: LifecycleOwner) {
        observeAdConfigs()
        cachedUserId = MaxAdManager.instance.getCurrentUserId()
    }

    /**
     * The rewarded listener calls rewardCallback with safe calls, so events that arrive after
     * destroy are dropped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        callback = null
        rewardCallback = null
    }

    /**
     * Per cache key, banner and native pages keep up to three slots, while interstitial and
     * rewarded pages keep at most one; stale slots are purged before counting.
     */
    fun loadAd(page: String, placement: String) {
        when (page) {
            "bookshelf_banner",
            "welfare_banner",
            "mine_banner",
            "home_banner",
            "search_banner",
            "genres_banner",
            "ranking_banner",
            "reader_bottom" -> {
                // Banner：加载多个
                loadBanner(placement, page)
            }

            "reader_end",
            "welfare_task",
            "reader_gift",
            "welfare",
            "check_in" -> {
                loadRewardedAd(placement, page)
            }

            "plug_screen" -> {
                if (!::activity.isInitialized) {
                    return
                }
                val cacheList = adCache.getOrPut("$page$placement") { mutableListOf() }
                cacheList.removeAll { it.isInvalid() }

                if (cacheList.size > 0) {
                    return
                }

                loadingStates.onNext(page to LoadingState.LOADING)

                // The slot enters the cache before the ad loads, so repeat calls made while it
                // loads hit the size check and return.
                val slot = AdSlot.InterstitialSlot(
                    id = placement,
                )
                cacheList.add(slot)

                val interstitial = MaxInterstitialAd(placement, activity)
                interstitial.isReady
                val listener = InterstitialAdListener(
                    page,
                    placement,
                    interstitial,
                    slot,
                    this
                )

                interstitial.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                interstitial.setListener(listener)
                interstitial.loadAd()
            }

            "detail",
            "reader_fullscreen_native" -> {
                // 原生 Native：加载
                val cacheList = adCache.getOrPut("$page$placement") { mutableListOf() }
                cacheList.removeAll { it.isInvalid() }

                // With three valid slots nothing is loaded; with two, a third load starts.
                if (cacheList.size > 2) {
                    return
                }

                loadingStates.onNext(page to LoadingState.LOADING)

                val loader = MaxNativeAdLoader(placement, context)
                val slot = AdSlot.NativeAdSlot(id = placement, nativeLoader = loader)
                cacheList.add(slot)

                val listener = NativeAdListener(
                    page,
                    slot,
                    this
                )
                loader.setNativeAdListener(listener)
                loader.loadAd()
            }

            else -> {
                // 其他页面：按配置类型 2 加载激励广告
                val config = adConfigList.firstOrNull { it.page == page && it.type == 2 }
                if (config != null) {
                    loadRewardedAd(config.id, config.page)
                }
            }
        }
    }

    private fun loadBanner(placement: String, page: String) {
        val cacheList = adCache.getOrPut("$page$placement") { mutableListOf() }
        cacheList.removeAll { it.isInvalid() }
        if (cacheList.size > 2) return

        loadingStates.onNext(page to LoadingState.LOADING)
        val banner = MaxAdCustomView(context)
        val slot = AdSlot.LegacyCustomViewSlot(placement, banner)
        cacheList.add(slot)

        slot.setState(LoadingState.LOADING)
        val adView = MaxAdView(placement, context)

        val listener = BannerAdListener(slot, adView, this, page)

        adView.setListener(listener)
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        // With auto-refresh stopped, each banner view keeps the single ad it loaded.
        adView.stopAutoRefresh()
        // 50 dp becomes device pixels through the system display metrics; at density 3.0 that is
        // 150 px.
        val heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
        ).toInt()

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, heightPx
        )
        adView.layoutParams = layoutParams
        adView.loadAd()
        adCache.toString()
    }

    /**
     * Returns the newest ready slot for the page, or null. A missing or empty placement emits
     * FAILED at once. With isConsume, the slot leaves the cache unless it is a CustomViewSlot, the
     * type the rewarded path creates and reloads in place. When the list ends up empty, a reload
     * starts, so taking the only banner queues the next one.
     */
    fun consumeAd(page: String, isConsume: Boolean): AdSlot? {
        val placementId = pagePlacements[page]
        if (placementId.isNullOrEmpty()) {
            loadingStates.onNext(page to LoadingState.FAILED)
            return null
        }
        // A missing list is a throwaway here; loadAd creates the real list through getOrPut.
        val cacheList = adCache[page + placementId] ?: mutableListOf()
        cacheList.removeAll { it.isInvalid() }
        val adSlot = cacheList.findLast { it.isReady() }
        if (isConsume && adSlot != null && adSlot !is AdSlot.CustomViewSlot) {
            cacheList.remove(adSlot)
        }
        if (cacheList.isEmpty()) {
            loadAd(page, placementId)
        }
        return adSlot
    }

    /**
     * The time check passes when interval is zero or less, or when interval seconds have passed
     * since lastShowTime. With interval 30 and a last show 20 s ago it fails. The count check
     * passes for any showNum except 0.
     */
    fun needsRefresh(config: AdConfig): Boolean {
        val timeRefresh = config.interval <= 0 ||
                (System.currentTimeMillis() - config.lastShowTime >= config.interval * 1000L)
        val showCount = config.showNum < 0 || config.showNum > 0
        return timeRefresh && showCount
    }

    /**
     * Loading state is sent to every page whose configured placement is this one, since several
     * pages can share one rewarded unit.
     */
    private fun loadRewardedAd(placement: String, page: String) {
        if (!::activity.isInitialized) {
            return
        }
        val cacheList = adCache.getOrPut("$page$placement") { mutableListOf() }
        cacheList.removeAll { it.isInvalid() }
        cacheList.toString()
        // An existing slot is reported as LOADED to every page mapped to this placement, and no
        // new load starts.
        if (cacheList.size > 0) {
            pagePlacements.filter { (k, v) -> v == placement }
                .forEach { (page1, placement1) ->
                    loadingStates.onNext(page1 to LoadingState.LOADED)
                }
            return
        }
        val adCustomView = MaxAdCustomView(context)
        val slot = AdSlot.CustomViewSlot(placement, adCustomView)
        cacheList.add(slot)

        pagePlacements.filter { (k, v) -> v == placement }
            .forEach { (page1, placement1) ->
                loadingStates.onNext(page1 to LoadingState.LOADING)
            }

        val rewardedAd = MaxRewardedAd.getInstance(placement, activity)
        rewardedAd.isReady
        rewardedAd.hashCode()
        val listener = object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // The loaded ad is attached to the slot's view, so showing goes through the cached
                // slot.
                slot.customView.rewardedAd = rewardedAd
                slot.setState(LoadingState.LOADED)
                pagePlacements.filter { (k, v) -> v == placement }
                    .forEach { (page1, placement1) ->
                        loadingStates.onNext(page1 to LoadingState.LOADED)
                    }
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                slot.setState(LoadingState.FAILED)
                pagePlacements.filter { (k, v) -> v == placement }
                    .forEach { (page1, placement1) ->
                        loadingStates.onNext(page1 to LoadingState.FAILED)
                    }
            }

            override fun onAdDisplayed(ad: MaxAd) {
                rewardCallback?.onAdShown()
            }

            // Reloading after the ad closes refills the same slot, which stays cached.
            override fun onAdHidden(ad: MaxAd) {
                rewardCallback?.onAdHidden()
                rewardedAd.loadAd()
            }

            override fun onAdClicked(ad: MaxAd) {
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                error.toString()
                rewardCallback?.onShowFailed()
                rewardedAd.loadAd()
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                rewardCallback?.onRewarded()
            }

            override fun onRewardedVideoStarted(ad: MaxAd) {}

            override fun onRewardedVideoCompleted(ad: MaxAd) {}
        }
        rewardedAd.setListener(listener)
        rewardedAd.loadAd()
    }

    /**
     * Removing the old subscription from the CompositeDisposable also disposes it, so only one
     * config stream stays active.
     */
    fun observeAdConfigs() {
        subscription?.let { disposables.remove(it) }
        subscription = (MaxAdManager.instance.getAdsRepository() as AdsDataRepository)
            .getAllConfigFlow()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { configs ->
                adConfigList = configs
                pagePlacements.clear()
                adConfigs.clear()
                // postValue delivers later on the main thread, after this block has refilled both
                // maps, so observers see the new configs.
                configLoaded.postValue(true)
                if (configs.isNotEmpty()) {
                    configs.forEach { config ->
                        pagePlacements[config.page] = config.id
                    }
                    configs.forEach { config1 ->
                        adConfigs[config1.page] = config1
                    }
                    // Placements are mapped before any load starts, so rewarded loads can find
                    // every page that shares their placement.
                    configs.forEach { config ->
                        if (needsRefresh(config)) {
                            loadAd(config.page, config.id)
                        }
                    }
                }
                pagePlacements.toString()
            }
            .subscribe() as LambdaSubscriber<*>
        disposables.add(subscription!!)
    }

    // The getter forms the ad screens call.
    fun getAdConfigs(): MutableMap<String, AdConfig> = adConfigs

    fun getConfigLoaded(): MutableLiveData<Boolean> = configLoaded

    fun getLoadingStates(): PublishSubject<Pair<String, LoadingState>> = loadingStates

    fun hasContext(): Boolean = ::context.isInitialized

    // Drops the cached full-screen native ads, which hold large views.
    fun releaseNativeAds(page: String) {
        // Each native ad is destroyed through its own loader before its slot is removed from the
        // list.
        adCache.filterKeys { it.startsWith(page) }.values.forEach { slots ->
            slots.filterIsInstance<AdSlot.NativeAdSlot>().forEach { it.nativeLoader.destroy(it.ad) }
            slots.removeAll { it is AdSlot.NativeAdSlot }
        }
    }

    fun getAdConfig(page: String): AdConfig? {
        return adConfigs[page]
    }

    private var subscription: LambdaSubscriber<*>? = null

    companion object {
        /**
         * A single shared instance, created on first access under a lock.
         */
        val instance: AdManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdManager()
        }
    }
}
