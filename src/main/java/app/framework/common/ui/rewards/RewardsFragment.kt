/*
 * Shows a rewards screen as a two-column grid driven by a RewardsController, fed by
 * RewardsViewModel and the activity-scoped MainViewModel through Rx streams observed on the main
 * thread. onViewCreated builds the controller, wires its click listeners, subscribes to the
 * check-in data, check-in result, user, badge and activity-page streams, and then attaches the
 * banner ad and the Tapjoy offerwall placement. Ad callbacks from AdBaseFragment (loading state,
 * configs, errors, requests) update the flags adPending, checkInAdReady and payResultCode and push
 * ad state into the controller. The controller exists only between onViewCreated and
 * onDestroyView, so every later callback reaches it through a null-safe call. Check-in dialogs
 * come in a watch-ad variant, used when a "check_in" ad is available, and a plain variant
 * otherwise.
 */
package app.framework.common.ui.rewards

import app.ad.config.AdConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.AdBaseFragment
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.framework.common.runIfLoggedIn
import app.framework.common.ui.home.tag.TagRefreshListener
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.reader.dialog.exit.ExitDialogClickListener
import app.framework.common.ui.rewards.dialog.CheckInDialog
import app.framework.common.ui.rewards.dialog.MissionAdsDialog
import app.framework.common.ui.rewards.mission.MissionActivity
import app.framework.common.widgets.DefaultStateHelper
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import app.ui.binding.MissionListBinding
import event.LoadState
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dialog.LoadingDialog
import app.model.PointWall
import app.model.WelfareSignItem
import org.json.JSONObject
import reactive.pairObservable
import reactive.pairPublishObservable
import app.ui.dialog.UserEarnedRewardDialog
import kotlin.collections.indexOfFirst as findIndex
import dateutil.DateUtils.isToday

/**
 * Fragment that hosts the rewards grid and also reports its screen name and properties to the
 * Sensors auto-tracker.
 */
class RewardsFragment : AdBaseFragment<MissionListBinding>(), ScreenAutoTracker {

    var payResultCode: Int = 0

    /**
     * Read once from the "second_page" argument; it is false when there are no arguments, and it
     * only decides whether the toolbar gets a back arrow.
     */
    private val isSecondPage by lazy {
        arguments?.getBoolean("second_page") ?: false
    }

    /**
     * Holds the nextId of the last loaded activity page as a string; it is emptied when the
     * check-in flow for request 111 returns OK.
     */
    var lastActivityId: String = ""
    lateinit var loadMoreListener: RewardsLoadMoreScrollListener

    /**
     * The JVM getter is renamed so that the lazily delegated property does not clash with the
     * public getViewModel() declared below.
     */
    @get:JvmName("rewardsViewModel")
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            RewardsViewModel.Factory()
        ).get(RewardsViewModel::class.java)
    }
    /**
     * Scoped to the host activity, so its state is shared with other fragments of that activity.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(),
            MainViewModel.Factory()
        ).get(MainViewModel::class.java)
    }

    /**
     * Loading dialog shown while offerwall content is being requested; it is separate from dialog,
     * which serves the mission-ad flow and is dismissed by check-in results.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    companion object

    /**
     * Taken from the application repository's position entry whose position equals 10; it is null
     * when the repository or that entry is missing.
     */
    private val pointWalls by lazy {
        ((requireContext().applicationContext as MatrixApplication).repository
            ?.positionList?.firstOrNull {
                it.position == 10
            }?.list)
    }

    /**
     * Point walls keyed by pointsAdsId; the linked map keeps insertion order for the list handed
     * to the controller.
     */
    val pointWallMap = linkedMapOf<String, PointWall>()

    var controller: RewardsController? = null

    lateinit var mStateHelper: DefaultStateHelper
    lateinit var dialog: LoadingDialog
    /**
     * today's premium taken from the latest successful check-in data, sent as "vouchers" in the
     * check_in analytics event.
     */
    var vouchers: Int = 0

    override fun getScreenUrl(): String = "lottery"

    override fun getTrackProperties(): JSONObject = JSONObject().put(
        "\$title", "lottery",
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MissionListBinding.bind(inflater.inflate(R.layout.rewards_frag, container, false))

    /**
     * Ad pages handled for this fragment; each of these strings is matched again in the ad
     * callbacks below.
     */
    override fun getAdPages(): ArrayList<String> {
        return arrayListOf("welfare", "welfare_banner", "check_in")
    }

    var bannerView: MaxAdCustomView? = null

    /**
     * The banner is destroyed only here, while onDestroyView merely detaches it, so the same view
     * can be re-attached to a recreated view.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerView?.destroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Lets onLoadingStateChanged attach the banner at most once: the first LOADED event for a
     * non-VIP user clears it.
     */
    var adPending = true
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)

        // The banner may finish loading after onViewCreated has already tried to attach it, so it
        // is attached here as well.
        if (page == "welfare_banner") {
            if (adPending && !isVip() && loadingState == LoadingState.LOADED) {
                // The first block clears the banner slot, and the second attaches the loaded view
                // and starts its auto refresh.
                runByVipState({ controller?.setBannerView(null) }, {
                    val state = getAdDelegate().getAdState("welfare_banner")
                    if (state != null) {
                        // Only LegacyCustomViewSlot states provide a view; any other slot type
                        // leaves the banner unset.
                        if (state is AdSlot.LegacyCustomViewSlot) {
                            val adView = state.customView
                            adView.startAutoRefresh()
                            bannerView = adView
                            controller?.setBannerView(adView)
                        }
                    }
                })
                adPending = false
            }
        } else if (page == "check_in") {
            // The flag follows the latest loading state, and stays false while the config does
            // not allow the check-in ad.
            checkInAdReady = checkInAdConfigured && loadingState == LoadingState.LOADED
            // Example: if the configs gave showNum 0, checkInAdConfigured is false, so even a
            // LOADED state yields false here.
            controller?.setCheckInAdState(checkInAdReady)
        }
    }

    /**
     * Stores the error code for onAdRequested; a nonzero code also sends the PAY_RESULT broadcast
     * and shows msg.
     */
    override fun onAdError(page: String, errorCode: Int, msg: String) {
        super.onAdError(page, errorCode, msg)

        payResultCode = errorCode
        if (errorCode != 0) {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
            x0_2.D(requireContext(), msg)
        }
    }

    /**
     * Example: after onAdError with code 5, the next request shows UserEarnedRewardDialog with 5;
     * a zero or negative code shows nothing, and the code is always reset to 0 here.
     */
    override fun onAdRequested(page: String) {
        if (payResultCode > 0) {
            UserEarnedRewardDialog(requireContext(), payResultCode).show()
        }
        payResultCode = 0
    }

    fun getViewModel(): RewardsViewModel = viewModel

    /**
     * For request 111 with RESULT_OK, the state view, the activity cursor and the check-in data
     * are all refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            mStateHelper.reset()
            lastActivityId = ""
            getViewModel().requestCheckInData()
        }
    }

    /**
     * After the controller is cleared and nulled, stream callbacks that still fire do nothing. The
     * banner's parent drops all of its children so the view is free to join a new hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        controller?.clear()
        controller = null
        bannerView?.let { adView ->
            adView.parent?.let {
                if (it is ViewGroup) {
                    it.removeAllViews()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog = LoadingDialog(requireContext())

        // Tied to the view lifecycle; its error view uses ExitDialogClickListener with mode 3.
        mStateHelper =
            DefaultStateHelper(binding.missionStatus)
                .apply {
                    bindLifecycle(viewLifecycleOwner)
                    setErrorView(
                        getString(R.string.error_hint_text_common),
                        ExitDialogClickListener(this@RewardsFragment, 3)
                    )
                }

        val controller = RewardsController()
        controller.setOnEpoxyItemClickedListener(RewardsItemClickListener(this))
        controller.setActivitiesTitle(getString(R.string.mine_activity_center))
        // Only point walls with pointsType 1 react. Ready content is shown at once; otherwise the
        // loading dialog appears, mOfferWallLoading is set and content is requested. Without a
        // Tapjoy connection a failure message is shown instead.
        controller.setOnPointWallListener {
            if (it.pointsType == 1) {
                if (Tapjoy.isConnected()) {
                    if (mOfferwallPlacement.isContentReady) {
                        mOfferWallLoading = false
                        mOfferwallPlacement.showContent()
                    } else {
                        loadingDialog.show()
                        mOfferWallLoading = true
                        mOfferwallPlacement.requestContent()
                    }
                } else {
                    x0_2.D(requireContext(), getString(R.string.offer_wall_failed))
                }
            }
        }

        // Opens MissionAdsDialog with the tapped ad configs. When showAd returns false for the
        // chosen page, the fragment's loading dialog is shown with a loading message.
        controller.adClickedListener = { data ->
            val missionAdsDialog = MissionAdsDialog().apply {
                ads.clear()
                ads.addAll(data)
                adClickedListener = {
                    if (!getAdDelegate().showAd(it.page, null)) {
                        this@RewardsFragment.dialog.message = getString(R.string.brvah_loading)
                        this@RewardsFragment.dialog.show()
                    }
                }
            }
            missionAdsDialog.show(childFragmentManager, "MissionAdsDialog")
        }

        // The field is set before the subscriptions below, whose callbacks use this.controller.
        this.controller = controller
        binding.missionList.adapter = controller.adapter
        // Two spans per row; the controller's lookup decides how many spans each item takes.
        val manager = GridLayoutManager(requireContext(), 2)
        manager.spanSizeLookup = controller.spanSizeLookup
        binding.missionList.layoutManager = manager
        binding.missionList.itemAnimator = null

        // The scroll listener receives the list's current layout manager, the two-span one set
        // above; a six-span manager is created only if none is set.
        var mContext = binding.missionList.layoutManager
        if (mContext == null) {
            mContext = GridLayoutManager(requireContext(), 6)
        }

        loadMoreListener = RewardsLoadMoreScrollListener(this, mContext)

        binding.missionList.addOnScrollListener(loadMoreListener)
        binding.missionList.addItemDecoration(RewardsItemDecoration())

        binding.missionList.adapter = controller.adapter
        binding.missionList.itemAnimator = null

        if (isSecondPage) {
            binding.toolbar.setNavigationIcon(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_24dp_white)
            )
        }
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this,0))

        binding.missionRefresh.setOnRefreshListener(TagRefreshListener(this, 1))

        // A false argument shows the watch-ad dialog when a check_in ad is available and the plain
        // dialog otherwise. A true argument shows the watch-ad dialog only when an ad is available
        // and nothing otherwise. The reward falls back to 0 without a config.
        controller.checkInListener = {
            if (!it) {
                runByAdState("check_in", {
                    val creditDialog = CheckInDialog.newInstance(
                        "watch_ad",
                        getAdDelegate().getAdManager().getAdConfig("check_in")?.reward ?: 0
                    )
                    creditDialog.watchAdListener = {
                        getAdDelegate().showAd("check_in", null)
                    }
                    creditDialog.show(childFragmentManager, "CheckInDialog")
                }, {
                    CheckInDialog.newInstance("check_in").show(
                        childFragmentManager, "CheckInDialog"
                    )
                })
            } else if (getAdDelegate().hasAvailableAd("check_in")) {
                val creditDialog = CheckInDialog.newInstance(
                    "watch_ad",
                    getAdDelegate().getAdManager().getAdConfig("check_in")?.reward ?: 0
                )
                creditDialog.watchAdListener = {
                    getAdDelegate().showAd("check_in", null)
                }
                creditDialog.show(childFragmentManager, "CheckInDialog")
            }
        }

        controller.taskListener = {
            startActivity(
                Intent(requireContext(), MissionActivity::class.java)
            )
        }

        controller.coinListener = {
            runIfLoggedIn {
                val context = requireContext()
                context.startActivity(Intent(context, PaymentLogActivity::class.java))
            }
        }

        controller.vouchersListener = {
            runIfLoggedIn {
                val context = requireContext()
                context.startActivity(Intent(context, PremiumActivity::class.java))
            }
        }

        // Each emission stops the refresh spinner and then moves the state helper to content,
        // loading or error.
        val checkInDisposable =
            viewModel.checkInDataSubject.pairObservable(viewModel.checkInDataSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.missionRefresh.isRefreshing = false
                    when (val state = it.state) {
                        LoadState.Success -> {
                            it.data?.let { data ->
                                vouchers = data.todayPremium.toInt()
                                this.controller?.setWelfareSign(data)
                            }
                            mStateHelper.showContent()
                        }
                        LoadState.Loading -> {
                            mStateHelper.reset()
                        }
                        is LoadState.Error -> {
                            mStateHelper.showError()

                            val errorMsg = com.bumptech.glide.ApiHeaders.errorText(
                                requireContext(),
                                state.code,
                                state.message
                            )

                            mStateHelper.setErrorDesc(errorMsg)
                        }
                        else -> {
                        }
                    }

                    // 每个用户每天只在首次进入页面时判断，保存本次进入的时间
                    val model = getViewModel()
                    val userId = RepositoryProvider.currentUserId()
                    // A missing timestamp defaults to 0L, which is not today, so the current time
                    // is stored and the visit counts as first. This runs on every emission, so the
                    // earliest emission of the day consumes the check.
                    val isFirstVisit = if (isToday(
                            model.systemRepository.userContext.cache
                                .getLong("into_rewards_time_$userId", 0L)
                        )
                    ) {
                        false
                    } else {
                        model.systemRepository.userContext.cache.putLong(
                            "into_rewards_time_${RepositoryProvider.currentUserId()}",
                            System.currentTimeMillis()
                        )
                        true
                    }
                    if (isFirstVisit) {
                        //当天首次进入页面且今天未签到时，弹出签到对话框
                        val sign = getViewModel().checkInDataSubject.value?.data
                        // True only when an item dated todayDate exists with status "signed"; null
                        // data or no such item gives false, and the dialog is shown.
                        val isCheckIn =
                            sign?.welfareList?.firstOrNull { item ->
                                item.date == sign.todayDate
                            }?.status == "signed"
                        if (!isCheckIn) {
                            // Both variants pass hideClose as true, and the watch-ad reward here
                            // comes from getAdData rather than the ad config.
                            runByAdState("check_in", {
                                val creditDialog = CheckInDialog.newInstance(
                                    "watch_ad",
                                    getAdDelegate().getAdData("check_in")?.reward ?: 0, true
                                )
                                creditDialog.watchAdListener = {
                                    getAdDelegate().showAd("check_in", null)
                                }
                                creditDialog.show(childFragmentManager, "CheckInDialog")
                            }, {
                                CheckInDialog.newInstance(
                                    "check_in",
                                    hideClose = true
                                ).show(
                                    childFragmentManager, "CheckInDialog"
                                )
                            })
                        }
                    }
                }
                .subscribe()

        // Handles the outcome of a check-in request; the loading dialog is dismissed for every
        // state.
        val subscribe =
            viewModel.checkInResultSubject.pairPublishObservable(viewModel.checkInResultSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    dialog.dismiss()

                    when (val state = it.state) {
                        LoadState.Success -> {
                            // On success the PAY_RESULT broadcast is sent and the check-in data is
                            // requested again.
                            LocalBroadcastManager.getInstance(requireContext())
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            getViewModel().requestCheckInData()
                            getViewModel().apply {
                                checkInDataSubject.value?.data?.let {
                                    // Works on the data currently held in the subject; if today's
                                    // date is not in the list, pos is -1 and currentPosition keeps
                                    // its value.
                                    val pos = it.welfareList.findIndex { to ->
                                        to.date == it.todayDate
                                    }
                                    if (pos < 0) return@let
                                    // A new list is built, so replacing today's item leaves
                                    // welfareList itself untouched.
                                    val list = ArrayList<WelfareSignItem>()
                                    list.addAll(it.welfareList)
                                    val today = WelfareSignItem(
                                        list.get(pos).signedDay,
                                        list.get(pos).premium,
                                        list.get(pos).finalPremium,
                                        "signed",
                                        list.get(pos).iconUrl,
                                        list.get(pos).inActivity,
                                        list.get(pos).date
                                    )
                                    list[pos] = today
                                    // Example: statuses signed, signed, then today unsigned among
                                    // seven items: today becomes "signed" in the copy, so the
                                    // count is 3.
                                    currentPosition = list.count { sign ->
                                        sign.status == "signed"
                                    }
                                }
                            }
                            x0_2.D(
                                requireContext(),
                                getString(R.string.rewards_success_check_in)
                            )
                            FacebookAnalytics.mFbLogger.logEvent("fb_mobile_level_achieved")
                            FacebookAnalytics.mAnalytics.onUnmute()
                            // Sends the check_in event with days taken from currentPosition and
                            // vouchers from the latest check-in data.
                            val properties = JSONObject()
                            properties.put("days", getViewModel().currentPosition)
                            properties.put("vouchers", vouchers)
                            SensorsAnalytics.sdkInstance?.track("check_in", properties)
                        }
                        is LoadState.Error -> {
                            // Builds the error text from the failure's code and message and shows
                            // it.
                            val errorMsg =
                                com.bumptech.glide.ApiHeaders.errorText(
                                    requireContext(),
                                    state.code,
                                    state.message
                                )
                            x0_2.D(requireContext(), errorMsg)
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()

        val userDisposable = viewModel.userSubject.pairObservable(viewModel.userSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t ->
                this.controller?.setUser(t)
            }
            .subscribe()

        // Badge counts come from the activity-scoped MainViewModel.
        val badgeDisposable = mainViewModel.observeUserBadge()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t ->
                this.controller?.setBadge(t)
            }
            .subscribe()

        val actionDisposable = viewModel.actionResultSubject.pairObservable(viewModel.actionResultSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Clears the loading flag on every emission so the scroll listener can request
                // again.
                loadMoreListener.setIsLoadMore(false)
                when (it.state) {
                    LoadState.Success -> {
                        it.data?.let { page ->
                            this.controller?.addActivities(page)
                            // Success appends the page and stores nextId as the cursor for the
                            // next request.
                            lastActivityId = page.nextId.toString()
                        }
                        mStateHelper.showContent()
                    }
                    // An empty page stops further loading and shows the end footer; an error shows
                    // the failed footer and leaves hasMoreData unchanged.
                    LoadState.Empty -> {
                        loadMoreListener.setHasMoreData(false)
                        this.controller?.showLoadMoreEnded()
                    }
                    is LoadState.Error -> {
                        this.controller?.showLoadMoreFailed()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()

        // All five subscriptions go into the base class's disposables.
        disposables.addAll(checkInDisposable, subscribe, userDisposable, badgeDisposable, actionDisposable)

        // Attaches the banner if it is already loaded when the view is created; later loads go
        // through onLoadingStateChanged.
        runByVipState({ this.controller?.setBannerView(null) }, {
            val state = getAdDelegate().getAdState("welfare_banner")
            if (state != null) {
                if (state is AdSlot.LegacyCustomViewSlot) {
                    val adView = state.customView
                    adView.startAutoRefresh()
                    bannerView = adView
                    this.controller?.setBannerView(adView)
                }
            }
        })

        // Tapjoy gets the host activity before the placement is created.
        Tapjoy.setActivity(requireActivity())
        pointWalls?.firstOrNull {
            it.pointsType == 1
        }?.let {
            // Only the first pointsType 1 wall gets a placement; content is prefetched only when
            // Tapjoy is already connected.
            val placement =
                Tapjoy.getPlacement(it.pointsAdsId, OfferwallPlacementListener(this))
            this.mOfferwallPlacement = placement
            if (Tapjoy.isConnected()) {
                mOfferwallPlacement.requestContent()
            }
            pointWallMap[it.pointsAdsId] = it
            this.controller?.setPointWall(pointWallMap.values.toList())
        }
    }

    var checkInAdReady = true
    private var checkInAdConfigured = true
    /**
     * Both flags are combined with AND, so once showNum is 0 they stay false. Only checkInAdReady
     * can become true again, through onLoadingStateChanged, and only while the config still allows
     * the ad.
     */
    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        configs["check_in"]?.let { config ->
            checkInAdConfigured = checkInAdConfigured && config.showNum > 0
            checkInAdReady = checkInAdReady && config.showNum > 0
            controller?.setCheckInAdState(checkInAdReady)
        }

        // Configs whose advertisType is 2 go to the controller and to a MissionAdsDialog that is
        // currently open. An empty result leaves the earlier list in place.
        val ads = configs.filter { (_, config) ->
            config.advertisType == 2
        }.values.toList()
        if (ads.isNotEmpty()) {
            controller?.setAds(ads)
            childFragmentManager.findFragmentByTag("MissionAdsDialog")
                ?.let { (it as MissionAdsDialog).controller.setData(ads) }
        }
    }

    /**
     * Removes the banner slot from the grid.
     */
    override fun onVipActivated() {
        controller?.setBannerView(null)
    }

    /**
     * Assigned only when a pointsType 1 wall exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOfferwallPlacement: TJPlacement

    /** Runs ifReady when an ad of the page can be shown now, otherwise the other block. */
    private fun runByAdState(page: String, ifReady: () -> Unit, otherwise: () -> Unit) =
        if (getAdDelegate().hasAvailableAd(page)) ifReady() else otherwise()

    /**
     * True after a tap has requested content that was not ready, and false when ready content was
     * shown at once.
     */
    var mOfferWallLoading: Boolean = false

}
