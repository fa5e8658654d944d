/*
 * Builds the home store screen: an Epoxy list fed by HomeViewModel, with a state layout for
 * loading, empty and error, a paging scroll listener and an optional banner ad. onViewCreated
 * creates HomeController and the RecyclerView setup first, then subscribes to the home,
 * recommendation, badge and channel streams, whose handlers push data into the controller and the
 * state helper. An impression tracker is attached in onResume and detached in onPause, and
 * view-tied listeners are cleared in onDestroyView. The banner view is placed in onViewCreated, or
 * later when the ad delegate reports it loaded, and is destroyed only in onDestroy.
 */
package app.framework.common.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.AdBaseFragment
import app.framework.common.ui.exclusive.FragmentRefreshListener
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.model.UpdateBookList
import app.scheduler.AppSchedulers
import app.ui.binding.HomePageBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import event.LoadState
import group.deny.ad.maxad.AdDelegateFragment
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import group.deny.app.util.AppInstallUtil
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import reactive.pairObservable
import reactive.pairPublishObservable
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class HomeFragment : AdBaseFragment<HomePageBinding>(), ScreenAutoTracker {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val newUser by lazy {
        val installTime = AppInstallUtil.getFirstInstallTime(requireContext())
        // Yields 1 while less than 86,400,000 ms (24 hours) have passed since first install,
        // otherwise 0; for example, an app installed 3 hours ago gives 1. Being lazy, the value is
        // fixed at first use and needs an attached context.
        if (System.currentTimeMillis() >= installTime + 60L * 60 * 24 * 1000) 0 else 1
    }

    private val mViewModel by lazy {
        // The factory receives newUser, so the view model is created with whatever flag held on
        // first access and then reused for this fragment's scope.
        ViewModelProvider(this, HomeViewModel.HomeViewModelFactory(newUser)).get(
            HomeViewModel::class.java
        )
    }
    /** The view model under the name HomeLoadMoreListener reads it by. */
    val viewModel: HomeViewModel get() = mViewModel

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()).get(
            SensorsAnalyticsViewModel::class.java
        )
    }
    private val mainViewModel by lazy {
        // Scoped to the activity, so this instance is shared with anything else that asks the same
        // activity for MainViewModel.
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated; touching it or the other lateinit fields before then throws.
     */
    lateinit var mStateHelper: DefaultStateHelper
    lateinit var loadMoreListener: HomeLoadMoreListener
    lateinit var homeController: HomeController
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    val runnable by lazy {
        VisibleTrackRunnable(this)
    }

    /**
     * Throws if read while no binding exists, such as before createBinding or after the view is
     * torn down.
     */
    override val mBinding: HomePageBinding
        get() = binding!!

    /**
     * Does nothing when the fragment is detached or hidden; otherwise it drops remembered
     * visibility and asks for a fresh check so impressions are reported again, then unregisters
     * modelBuildListener so later model builds no longer go through it.
     */
    class VisibleTrackRunnable(private val fragment: HomeFragment) : Runnable {
        override fun run() {
            if (fragment.isDetached || !fragment.isVisible) {
                return
            }
            fragment.epoxyVisibilityTracker.clearVisibilityStates()
            fragment.epoxyVisibilityTracker.requestVisibilityCheck()
            fragment.homeController.removeModelBuildListener(fragment.modelBuildListener)
        }
    }

    /**
     * Posted as a one-shot pre-draw action in onResume, so the visibility check runs against the
     * laid-out list after each resume.
     */
    class ResumeTrackRunnable(
        private val view: View,
        private val fragment: HomeFragment
    ) : Runnable {
        override fun run() {
            fragment.epoxyVisibilityTracker.clearVisibilityStates()
            fragment.epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    lateinit var modelBuildListener: HomeModelBuildCallback

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    var bannerAdView: MaxAdCustomView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.homePageState)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mStateHelper.setErrorView(getString(R.string.something_went_wrong), View.OnClickListener {
            // Retry: paging is re-enabled and the home data is requested again from the start.
            mStateHelper.reset()
            loadMoreListener.setHasMoreData(true)
            viewModel.refresh()
        })
        /**刷新控件设置*/
        mBinding.homePageRefresh.setScollUpChild(mBinding.homePageList)
        // Partial-impression callbacks from the tracker fire once an item is at least 75% on
        // screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        homeController = HomeController("home")
        homeController.setOnEpoxyItemClickedListener(HomeItemClickListener(this))
        homeController.setOnBookItemVisibleChangeListener { isVisible, sensorData ->
            saViewModel.startOrCancelBookShowTimer(isVisible, "home", sensorData)
        }
        homeController.setOnBookItemFullVisibleChangeListener { recommendId, isVisible, position ->
            saViewModel.startOrCancelRecommendShowTimer(isVisible, recommendId, "home", position)
        }
        homeController.setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isVisible, eventId, groupId ->
            saViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, isVisible, eventId, groupId)
        }
        modelBuildListener = HomeModelBuildCallback(this)
        homeController.addModelBuildListener(modelBuildListener)
        mBinding.homePageList.apply {
            itemAnimator = null
            setDelayMsWhenRemovingAdapterOnDetach(1)
            // Twelve spans let the controller's lookup set widths by span count; a model spanning
            // 4 takes a third of a row.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = homeController.spanSizeLookup
            }
            adapter = homeController.adapter

            addItemDecoration(HomeItemDecoration())
            // The six-span fallback is used only if layoutManager were null, which the assignment
            // just above rules out. The listener has to exist before the streams below subscribe,
            // since their handlers call it.
            loadMoreListener = HomeLoadMoreListener(
                this@HomeFragment,
                layoutManager ?: GridLayoutManager(requireContext(), 6)
            )
            addOnScrollListener(loadMoreListener)
        }
        mBinding.homePageRefresh.setOnRefreshListener(FragmentRefreshListener(this, 2))

        addDisposable {
            mBinding.homePageRewardsClose.clicks().subscribe {
                mBinding.homePageRewards.visibility = View.GONE
            }
        }
        // Home data handler: a Success with a null list leaves the screen as it is; an empty list
        // shows the empty state; anything else replaces the controller's page and shows content.
        val streamHomePage = ObservableDoOnEach(
            mViewModel.homeDataSubject
                .pairObservable(mViewModel.homeDataSubject)
                .observeOn(AppSchedulers.mainThread()),
            { resource ->
                when (val state = resource.state) {
                    is LoadState.Success -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        resource.data?.let {
                            if (it.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                homeController.setHomePage(it)
                                mStateHelper.showContent()
                            }
                        }

                    }
                    is LoadState.Error -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        val code = state.code
                        val msg = state.msg
                        val message = ApiHeaders.errorText(requireContext(), code, msg)
                        // The full error view, whose retry button resets paging, appears only when
                        // the list has no items, so content already on screen is never swapped for
                        // it; otherwise the message goes to x0_2.D.
                        if (homeController.adapter.itemCount == 0) {
                            mStateHelper.setErrorDesc(message)
                            mStateHelper.showError()
                        } else {
                            x0_2.D(requireContext(), message)
                        }
                    }
                    is LoadState.Loading -> {
                        // Resetting on Loading clears any empty or error view left over from an
                        // earlier emission.
                        mStateHelper.reset()
                    }
                    else -> {
                    }
                }
            },
            Functions.emptyConsumer(), Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
        // Recommendation handler: the loading flag is cleared on every emission whatever its
        // state, so the scroll listener may ask again. Empty turns paging off until the error
        // view's retry turns it back on.
        val streamRecommend = ObservableDoOnEach(
            mViewModel.recommendSubject
                .pairPublishObservable(mViewModel.recommendSubject)
                .observeOn(AppSchedulers.mainThread()),
            { resource ->
                loadMoreListener.setIsLoadMore(false)
                when (resource.state) {
                    is LoadState.Success -> {
                        resource.data?.let {
                            val moreTitle = getString(R.string.you_may_also_like)
                            homeController.addMoreBooks(UpdateBookList(moreTitle, it))
                        }
                    }
                    is LoadState.Error -> {
                        homeController.showLoadMoreFailed()
                    }
                    is LoadState.Empty -> {
                        loadMoreListener.setHasMoreData(false)
                        homeController.showLoadMoreEnded()
                    }
                    else -> {
                    }
                }
            },
            Functions.emptyConsumer(), Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
        // Items from the badge stream are ignored here; the subscription is only kept in the
        // disposables together with the others.
        val userNotification =
            mainViewModel.observeUserBadge()
                .observeOn(AppSchedulers.mainThread())
                .subscribe(
                    { },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        val navigationSubject = ObservableDoOnEach(
            mainViewModel.observeChannelPosition()
                .delay(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AppSchedulers.mainThread()),
            {
                // Only a channel position of 1 scrolls the list back to its first item.
                if (it != null && it == 1) {
                    mBinding.homePageList.scrollToPosition(0)
                }
            },
            Functions.emptyConsumer(), Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()

        disposables.addAll(
            streamHomePage,
            userNotification,
            streamRecommend,
            navigationSubject
        )
        // VIP users get no banner. For others, only a LegacyCustomViewSlot from the "home_banner"
        // state is used; it starts auto-refresh and is handed to the controller, and any other
        // slot type or a null state leaves the banner empty.
        runByVipState(
            ifVip = { homeController.setBannerView(null) },
            ifNotVip = {
                AdDelegateFragment.getAdState(getAdDelegate(), "home_banner")?.let {
                    if (it is AdSlot.LegacyCustomViewSlot) {
                        bannerAdView = it.customView
                        bannerAdView?.startAutoRefresh()
                        homeController.setBannerView(bannerAdView)
                    }
                }
            }
        )
    }

    /**
     * One-shot flag: the late placement below runs at most once per fragment instance.
     */
    private var shouldEnsureAds = true
    override fun onLoadingStateChanged(pageId: String, state: LoadingState) {
        super.onLoadingStateChanged(pageId, state)
        // Handles a banner that finishes loading after onViewCreated found nothing to place. The
        // flag is cleared only when the controller still had no ad view, so a LOADED event while a
        // banner is already shown changes nothing.
        if (pageId == "home_banner" && shouldEnsureAds && !isVip() && state == LoadingState.LOADED) {
            if (homeController.adView == null) {
                runByVipState(
                    ifVip = { homeController.setBannerView(null) },
                    ifNotVip = {
                        AdDelegateFragment.getAdState(getAdDelegate(), "home_banner")?.let {
                            if (it is AdSlot.LegacyCustomViewSlot) {
                                bannerAdView = it.customView
                                bannerAdView?.startAutoRefresh()
                                homeController.setBannerView(bannerAdView)
                            }
                        }
                    }
                )
                shouldEnsureAds = false
            }
        }
    }

    /**
     * A user who becomes VIP loses the banner at once, without waiting for the view to be rebuilt.
     */
    override fun onVipActivated() {
        homeController.setBannerView(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is destroyed here and not in onDestroyView, so it outlives view recreation;
        // onDestroyView only takes it out of its parent.
        bannerAdView?.destroy()
    }
    override fun getAdPages(): ArrayList<String> {
        // "home_banner" is the same page id checked in onLoadingStateChanged and read through
        // getAdState.
        return arrayListOf("home_banner")
    }

    override fun onResume() {
        super.onResume()
        // Impressions are tracked only while resumed; onPause detaches the tracker from the same
        // list.
        epoxyVisibilityTracker.attach(mBinding.homePageList)
        // OneShotPreDrawListener removes itself after its first call, so this runs once per
        // resume, just before the next draw.
        OneShotPreDrawListener.add(mBinding.root, ResumeTrackRunnable(mBinding.root, this))
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.homePageList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.statusLayout = null
        // With these set to null, the controller no longer calls back into this fragment's view
        // models or click handler once its view is gone.
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)
        bannerAdView?.let {
            val parent = it.parent
            if (parent != null && parent is ViewGroup) {
                // removeAllViews empties the whole parent, not only the banner, which frees the
                // banner to be added to a new parent after the view is recreated.
                parent.removeAllViews()
            }
        }
    }

    /** Back to the first item of the store list (a tap on the bar that is already selected). */
    fun scrollToTop() {
        mBinding.homePageList.scrollToPosition(0)
    }

    override fun getScreenUrl(): String {
        return "home"
    }

    override fun getTrackProperties(): JSONObject? {
        // The escaped dollar sign makes the key the literal "$title", with the value "home",
        // matching getScreenUrl.
        return JSONObject().put("\$title", "home")
    }
}
