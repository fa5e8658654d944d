/*
 * Connects the page list passed in the fragment arguments to the shared ad manager and repository
 * from MaxAdManager.instance. It forwards manager and view-model events to the registered
 * AdEventListener callbacks. onAttach seeds a loading state for each page, attaches the manager to
 * this lifecycle, supplies a context if the manager has none, and subscribes to config loads,
 * loading-state changes and page events. onDetach removes the callbacks and those subscriptions.
 * showAd takes a cached slot and shows a rewarded or interstitial ad, while hasAvailableAd only
 * checks readiness, interval and show count.
 */
package group.deny.ad.maxad

import android.content.Context
import android.text.format.DateUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.applovin.sdk.AppLovinSdk
import group.deny.ad.core.AdsRepository
import group.deny.ad.manager.MaxAdManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ad.config.AdConfig

class AdDelegateFragment : Fragment() {
    /**
     * Holds the Rx subscriptions made in onAttach. onDetach calls clear rather than dispose, so
     * the same container still accepts subscriptions on a later attach.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * The factory reads the lazy pages value, so the arguments must already be set when the view
     * model is first created.
     */
    val viewModel: AdsDelegateViewModel by viewModels {
        AdsDelegateViewModel.Factory(pages)
    }

    val adManager: AdManager by lazy {
        MaxAdManager.instance.getAdManager()
    }

    private val adRepo: AdsRepository by lazy {
        MaxAdManager.instance.getAdsRepository()
    }

    /**
     * Falls back to an empty list when there are no arguments or no "pages" key, and onAttach then
     * seeds no loading states. Being lazy, the first value read is cached.
     */
    private val pages: ArrayList<String> by lazy {
        arguments?.getStringArrayList("pages") ?: arrayListOf<String>()
    }

    private val pageAdReadyState: MutableMap<String, LoadingState> by lazy {
        mutableMapOf<String, LoadingState>()
    }

    /**
     * addCallback keeps entries unique and onDetach empties the list, so listeners must be added
     * again after a reattach.
     */
    private val callbacks: ArrayList<AdEventListener> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(pages: List<String?>): AdDelegateFragment {
            pages.toString()
            return AdDelegateFragment().apply {
                arguments = bundleOf(
                    "pages" to pages,
                    "vip_state" to false,
                )
            }
        }

        // Notifies every registered listener of a request for the given page, in the order they
        // were added.
        fun dispatchPageUpdate(manager: AdDelegateFragment, pages: String) {
            manager.callbacks.forEach { callback ->
                callback.onAdRequested(pages)
            }
        }

        fun getAdState(
            manager: AdDelegateFragment,
            page: String,
        ): AdSlot? {
            return manager.getAdManager().consumeAd(page, true)
        }
    }

    /**
     * Uses the same consumeAd(page, true) call that showAd uses, not a separate read-only lookup.
     */
    fun getAdState(page: String): AdSlot? = getAdManager().consumeAd(page, true)

    @JvmName("delegateAdManager")
    fun getAdManager(): AdManager {
        return adManager
    }

    /**
     * Shows nothing; it returns the manager's needsRefresh result for the page's config, or false
     * when the page has no config.
     */
    fun showAdIfReady(page: String): Boolean {
        val manager = getAdManager()
        val configs = manager.getAdConfigs()
        val config = configs[page]
        config?.let {
            return manager.needsRefresh(config)
        }
        return false
    }

    fun decrementAdConfigShowNum(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }

    /**
     * Returns true when a custom-view or interstitial slot was obtained, even if the ad inside was
     * not ready and nothing was shown. A null slot or any other slot kind returns false.
     */
    fun showAd(page: String, extra: ((Int, Int) -> Unit)?): Boolean {
        val manager = getAdManager()
        val slot = manager.consumeAd(page, true)
        slot?.let {
            when (it) {
                is AdSlot.CustomViewSlot -> {
                    val adManager = getAdManager()
                    // Installed before showing, so reward events for this page reach this fragment
                    // together with the optional extra callback.
                    adManager.rewardCallback = RewardAdHandler(this, page, extra)
                    // The user identifier is set before showAd so the show carries the current
                    // user id.
                    AppLovinSdk.getInstance(context).userIdentifier = MaxAdManager.instance.getCurrentUserId().toString()
                    val customView = it.customView
                    if (customView.isRewardedAdReady()) {
                        customView.rewardedAd?.showAd()
                    }
                }

                is AdSlot.InterstitialSlot -> {
                    val adManager = getAdManager()
                    adManager.callback = FragmentAdRetryListener(this, page)
                    AppLovinSdk.getInstance(context).userIdentifier = MaxAdManager.instance.getCurrentUserId().toString()
                    it.interstitial?.let { interstitial ->
                        if (interstitial.isReady) {
                            interstitial.showAd()
                        }
                    }
                    // Runs for interstitials whether or not isReady allowed the show; the rewarded
                    // branch does not decrement here.
                    this.decrementAdConfigShowNum(page)
                }

                else -> return false
            }

            return true
        }

        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Duplicate page names collapse into one map entry.
        pages.map {
            pageAdReadyState[it] = LoadingState.NONE
        }
        lifecycle.addObserver(getAdManager())
        val adManager = getAdManager()
        // 传递上下文
        val applicationContext = requireContext().applicationContext
        // Only fills a missing context, so a context the shared manager already holds is kept.
        if (!adManager.hasContext()) {
            adManager.context = applicationContext
        }
        // observe(this) ties the observer to the fragment lifecycle, so it is removed without the
        // disposables.
        getAdManager().getConfigLoaded().observe(this) {
            val adData = getAdManager().getAdConfigs()
            // 配置不是今天更新的，请求刷新
            if (!DateUtils.isToday(adRepo.getConfigUpdateTime())) {
                MaxAdManager.requestRefresh()
            }
            for (callback in callbacks) {
                callback.onAdConfigsLoaded(adData)
            }
        }
        getAdManager().getLoadingStates()
            .doOnNext { (page, state) ->
                for (callback in callbacks) {
                    callback.onLoadingStateChanged(page, state)
                }
            }
            .subscribe()
            .let { disposables.add(it) }

        // 奖励事件的处理
        viewModel.pageAdController
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { event ->
                val actualPriority = if (event.priority == 0) event.showNum else event.priority
                // A priority of 0 falls back to showNum. With priority 0 and showNum 3, listeners
                // receive 3; with priority 2 they receive 2.
                callbacks.forEach {
                    it.onAdError(event.page, actualPriority, event.message)
                }
                if (event.enabled) {
                    MaxAdManager.requestRefresh()
                }
            }
            .subscribe()
            .let { disposables.add(it) }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, no events reach listeners until they are added again.
        callbacks.clear()
        disposables.clear()
    }

    fun addCallback(adInteractionCallback: AdEventListener) {
        if (callbacks.contains(adInteractionCallback).not()) {
            callbacks.add(adInteractionCallback)
        }
    }

    fun hasAvailableAd(pageKey: String): Boolean {
        val adManager = getAdManager()
        // A missing or empty placement name means no ad. The cache key is the page key and
        // placement joined, so "home" and "p1" give "homep1".
        val placementName = adManager.pagePlacements[pageKey]?.takeIf { it.isNotEmpty() } ?: return false

        val adSlots = adManager.adCache[pageKey + placementName] ?: return false
        var availableCount = 0

        for (slot in adSlots) {
            if (slot.isReady()) {
                val config = adManager.getAdConfigs()[pageKey]
                if (config != null) {
                    val now = System.currentTimeMillis()
                    // The interval is in seconds. With interval 30 and lastShowTime 10000, the
                    // check passes once now is at least 40000.
                    val intervalPassed = now - config.lastShowTime >= config.interval * 1000L
                    // Only a showNum of exactly 0 blocks; any other value, including a negative
                    // one, counts as available.
                    val showAvailable = config.showNum != 0

                    if (intervalPassed && showAvailable) {
                        availableCount++
                    }
                }
            }
        }

        return availableCount > 0
    }

    fun getAdData(page: String): AdConfig? {
        return getAdManager().getAdConfig(page)
    }
}
