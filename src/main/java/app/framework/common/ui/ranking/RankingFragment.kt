/*
 * Shows a ranking screen made of a tab list, a list of ranked books for the selected tab and
 * sub-ranking, and a banner ad. On view creation it wires the Epoxy controller, the state helpers
 * and the scroll and refresh listeners, then requests the tabs. Tab results reach setTabData,
 * which picks leftPos and rightPos, caches that tab's sub-rankings in popLists and calls
 * loadRankingList(1); book results then reach setBookListData. leftPos and rightPos are the shared
 * selection state read by requests, analytics and the pop-up selector. The ad is placed once the
 * "ranking_banner" slot reports loaded, and impression tracking runs only between onResume and
 * onPause.
 */
package app.framework.common.ui.ranking

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.AdBaseFragment
import app.framework.common.MultiListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.HomeRouteConsumer
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.discount.DiscountRefreshListener
import app.framework.common.ui.home.discount.DiscountRouteConsumer
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.ranking.adapter.RankingTabAdapter
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import app.ui.binding.RankingFragmentBinding
import app.statusbar.DensityUtils as DensityUtil
import event.LoadState
import event.Resource
import group.deny.ad.maxad.AdDelegateFragment
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import group.deny.app.analytics.SensorsAnalytics
import group.deny.highlight.HighlightController
import highlight.HighlightConstraint
import highlight.HighlightOffset
import highlight.HighlightOptions
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import app.model.RankBook
import app.model.RankingTitle
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import app.scheduler.AppSchedulers
import app.util.AppUtils
import java.util.concurrent.TimeUnit

/**
 * Implements ScreenAutoTracker, so the analytics SDK takes the screen name from getScreenUrl and
 * extra properties from getTrackProperties.
 */
class RankingFragment : AdBaseFragment<RankingFragmentBinding>(), ScreenAutoTracker {
    lateinit var controller: RankingController
    private lateinit var modelBuildListener: RankingModelListener
    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    private var adView: MaxAdCustomView? = null
    /**
     * Stays true until the first LOADED callback for the banner finds an empty container, so later
     * callbacks do not re-run ensureAds.
     */
    private var adNeedsLoad = true

    /**
     * "ranking" when the fragment was opened with from_more set to true, otherwise "main_ranking";
     * used both as the screen URL and as the $title property.
     */
    private val pageTitle: String by lazy {
        if (arguments?.getBoolean("from_more") == true) "ranking" else "main_ranking"
    }
    /**
     * Passed to requestRankingTabList on creation and on pull-to-refresh; an absent argument
     * becomes the empty string.
     */
    private val section: String by lazy { arguments?.getString("section") ?: "" }
    /**
     * Read from the string argument "type": "12" gives 12, while a missing or non-numeric value
     * gives -1, which setTabData treats as no preselected sub-ranking.
     */
    private val rankId: Int by lazy { arguments?.getString("type")?.toIntOrNull() ?: -1 }
    /**
     * Only the value 1 makes topPanel visible in onViewCreated.
     */
    private val source: Int by lazy { arguments?.getInt("source") ?: 0 }
    private lateinit var stateHelper: DefaultStateHelper
    private lateinit var bookStateHelper: DefaultStateHelper
    private lateinit var popWindow: HighlightController
    /**
     * leftPos indexes rankingTabAdapter.data and keys popLists; rightPos indexes the sub-ranking
     * list of that tab. Both are reset to 0 each time tabs load successfully.
     */
    internal var leftPos = 0
    internal var rightPos = 0
    val viewModel: RankingViewModel by lazy {
        ViewModelProvider(this, RankingViewModel.Factory()).get(RankingViewModel::class.java)
    }
    internal val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }
    private val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        ).get(
            SensorsAnalyticsViewModel::class.java
        )
    }
    internal val rankingTabAdapter by lazy { RankingTabAdapter() }
    /**
     * Sub-ranking lists keyed by tab index. setTabData only adds an entry when the key is absent,
     * so the first list stored for an index is kept for later tab loads.
     */
    internal val popLists by lazy { SparseArray<List<RankingSelect>>() }
    internal val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Throws if binding is null, so it may only be read while the view exists.
     */
    override val mBinding: RankingFragmentBinding
        get() = binding!!

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RankingFragmentBinding {
        return RankingFragmentBinding.bind(
            inflater.inflate(
                R.layout.ranking_new_frag,
                container,
                false
            )
        )
    }

    override fun onVipActivated() {
        binding.adRoot.adLayout.visibility = View.GONE
    }

    /**
     * Acts only while the fragment is visible and not detached: it drops stored impression states,
     * rechecks what is on screen, then detaches modelBuildListener so that listener gets no
     * further model builds.
     */
    internal val refreshRunnable by lazy {
        Runnable {
            if (!this.isDetached && this.isVisible) {
                epoxyVisibilityTracker.clearVisibilityStates()
                epoxyVisibilityTracker.requestVisibilityCheck()
                controller.removeModelBuildListener(modelBuildListener)
            }
        }
    }

    /**
     * Marks a load as in progress before requesting. Page 1 re-enables loading more; later pages
     * show the load-more footer. With no tabs loaded nothing is requested. rankTypeId falls back
     * to 1 and rankId to 0 when popLists has no entry for leftPos; e.g. leftPos 2, rightPos 1 and
     * popLists[2] = [a, b] request (tab 2's rankTypeId, b.rankId, page).
     */
    fun loadRankingList(page: Int) {
        this.loadMoreListener.setIsLoadMore(true)
        if (page == 1) {
            this@RankingFragment.loadMoreListener.setHasMoreData(true)
        } else {
            controller.showLoadMore()
        }
        if (rankingTabAdapter.data.isNotEmpty()) {
            viewModel.requestRankingList(
                (rankingTabAdapter.data[this.leftPos] as RankingTab?)?.rankTypeId ?: 1,
                popLists[this@RankingFragment.leftPos]?.get(this.rightPos)?.rankId ?: 0, page
            )
        }
    }

    override fun getAdPages(): ArrayList<String> = arrayListOf("ranking_banner")

    /**
     * Only a LOADED state for "ranking_banner", while not VIP, with adNeedsLoad still true and an
     * empty ad container, places the ad. adNeedsLoad is then cleared even when ensureAds finds no
     * usable slot.
     */
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        if (page == "ranking_banner" && adNeedsLoad && !isVip() && loadingState == LoadingState.LOADED) {
            if (mBinding.adRoot.adContainer.childCount == 0) {
                ensureAds()
                adNeedsLoad = false
            }
        }
    }

    /**
     * runByVipState receives two blocks: one hides the ad layout, the other installs the ad. Only
     * a LegacyCustomViewSlot is shown; any other slot leaves the layout as it is. Clearing the
     * container before adding keeps at most one ad view in it, and the view is kept in adView for
     * auto-refresh and teardown.
     */
    private fun ensureAds() {
        runByVipState(
            { mBinding.adRoot.adLayout.visibility = View.GONE },
            {
                val adInfo = AdDelegateFragment.getAdState(getAdDelegate(), "ranking_banner")
                if (adInfo is AdSlot.LegacyCustomViewSlot) {
                    val customView = adInfo.customView
                    customView.startAutoRefresh()
                    adView = customView
                    mBinding.adRoot.adContainer.removeAllViews()
                    mBinding.adRoot.adContainer.addView(customView)
                    mBinding.adRoot.adLayout.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * The ad view is held by the fragment rather than the view hierarchy, so it is destroyed only
     * with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Detaches the retained ad view from the container of the view being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (adView?.parent as? ViewGroup)?.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        // Tracking is tied to the resumed state, so no impressions are counted while paused.
        epoxyVisibilityTracker.detach(mBinding.rankingFragmentList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.rankingFragmentList)
        val coordinatorLayout = mBinding.root
        // Adds a one-shot pre-draw check so impressions are recounted once the layout is drawn
        // after resuming.
        RankingLayoutRunnable(coordinatorLayout, this).let { OneShotPreDrawListener.add(coordinatorLayout, it) }
    }

    /**
     * Accent color marks the selected sub-ranking in the pop-up; other entries use color_333333.
     */
    fun getTextColor(isSelect: Boolean): Int = if (isSelect) ContextCompat.getColor(
        requireContext(),
        R.color.colorAccent
    ) else ContextCompat.getColor(requireContext(), R.color.color_333333)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            topPanel.visibility = if (source == 1) View.VISIBLE else View.GONE
            toolbar.setTitle(getString(R.string.ranking_title))
            controller = RankingController().apply {
                val rankingFragment = this@RankingFragment
                // Dispatches on the item type code: 1 opens book detail and logs the click, 29
                // opens the sub-ranking selector anchored to the tapped view, 30 reloads page 1,
                // and 26 opens the tag list for the given string. Other codes are ignored.
                epoxyOnItemClickListener = { type, data, _, position ->
                    when (type) {
                        1 -> {
                            val item = data as RankBook
                            BookDetailActivity.start(
                                rankingFragment.requireContext(),
                                item.bookId.toString(),
                                "ranking"
                            )
                            // A null position is logged as 0. When popLists has no entry for
                            // leftPos, the rank id and scope become the string "null" through
                            // Kotlin's nullable toString.
                            SensorsAnalytics.trackItemClick(
                                (position ?: 0),
                                (position ?: 0),
                                null,
                                "ranking",
                                (rankingFragment.rankingTabAdapter.data[leftPos] as RankingTab).rankTypeId.toString(),
                                item.bookId.toString(),
                                popLists[leftPos]?.get(rightPos)?.rankId.toString(),
                                popLists[leftPos]?.get(rightPos)?.dataType.toString()
                            )
                        }
                        29 -> {
                            if (data is View) {
                                // Back press and a touch outside both close the pop-up, and the
                                // result is kept in popWindow for the pop-up click listener.
                                popWindow = HighlightController(rankingFragment).apply {
                                    interceptBackPressed()
                                    dismissOnTouchOutside()
                                    setHighlightOptions {
                                        HighlightOptions().apply {
                                            highlightView = data
                                            // Needs popLists to already hold the list for leftPos,
                                            // which setTabData stores before any book list is
                                            // shown; otherwise the !! throws.
                                            val dataList = popLists[leftPos]!!
                                            val contentView =
                                                rankingFragment.layoutInflater.inflate(
                                                    R.layout.ranking_pop_select_right,
                                                    null
                                                )
                                            val popView = contentView.findViewById<LinearLayout?>(
                                                R.id.ranking_pop_view
                                            )
                                            if (popView != null) {
                                                popView.removeAllViews()
                                                dataList.forEachIndexed { index: Int, category: RankingSelect ->
                                                    val textView =
                                                        rankingFragment.layoutInflater.inflate(
                                                            R.layout.ranking_pop_item_tab,
                                                            popView,
                                                            false
                                                        )
                                                            as TextView
                                                    // The last row gets 20dp of bottom padding instead
                                                    // of 10dp, leaving space below the list.
                                                    if (index == dataList.size - 1) {
                                                        textView.setPadding(
                                                            0,
                                                            DensityUtil.dp(10),
                                                            0,
                                                            DensityUtil.dp(20)
                                                        )
                                                    } else {
                                                        textView.setPadding(
                                                            0,
                                                            DensityUtil.dp(10),
                                                            0,
                                                            DensityUtil.dp(10)
                                                        )
                                                    }
                                                    textView.text = category.rankTitle
                                                    // Selection is matched by title against the entry at
                                                    // rightPos in the adapter's own tab data, so every
                                                    // row sharing that title is highlighted.
                                                    textView.setTextColor(
                                                        getTextColor(
                                                            category.rankTitle == (rankingTabAdapter.data[leftPos] as RankingTab).rankingSelectList[rightPos].rankTitle
                                                        )
                                                    )
                                                    // Each row gets a listener holding the pop-up
                                                    // container, the full list and the fragment; it
                                                    // handles choosing a row.
                                                    textView.setOnClickListener(
                                                        RankingPopListClickListener(
                                                            popView,
                                                            dataList, rankingFragment
                                                        )
                                                    )
                                                    popView.addView(textView)
                                                }
                                            }
                                            customView = contentView
                                            // Clearing first leaves Bottom as the only constraint,
                                            // placing the pop-up below the anchor, with a 13dp
                                            // offset in the third HighlightOffset position.
                                            constraints.clear()
                                            constraints.addAll(
                                                HighlightConstraint.ConstraintSets.build(
                                                    HighlightConstraint.Bottom
                                                )
                                            )
                                            offset =
                                                HighlightOffset(0, 0, DensityUtil.dp(13), 0)
                                        }
                                    }
                                    // Any way of closing the pop-up calls setRightSelect on the
                                    // controller.
                                    highlightImpl.dismissListener = { rankingFragment.controller.setRightSelect() }
                                }
                                popWindow.show()
                            }
                        }
                        30 -> rankingFragment.loadRankingList(1)
                        26 -> {
                            TagBookListActivity.launch(
                                rankingFragment.requireContext(),
                                data as String,
                                null
                            )
                        }
                    }
                }
                // Starts or cancels the show timer for a book as it enters or leaves view, tagged
                // with the current tab and sub-ranking in the same format as click tracking.
                bookItemVisibleChangeListener = { bookId, visible, position ->
                    sensorsAnalyticsViewModel.startOrCancelBookShowTimer(
                        visible,
                        "ranking",
                        ItemSensorData(
                            bookId,
                            position,
                            position,
                            rankingType = (rankingTabAdapter.data[this@RankingFragment.leftPos] as RankingTab).rankTypeId.toString(),
                            rankId = popLists[this@RankingFragment.leftPos]?.get(this@RankingFragment.rightPos)?.rankId.toString(),
                            rankingScope = popLists[this@RankingFragment.leftPos]?.get(this@RankingFragment.rightPos)?.dataType.toString()
                        )
                    )
                }
                // An item counts as partially visible only when at least 75% of it is on screen.
                epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
            }
            modelBuildListener = RankingModelListener(this@RankingFragment)
            // The listener stays registered until refreshRunnable removes it.
            controller.addModelBuildListener(modelBuildListener)

            // Covers the tab area; its error view retries through RankingClickListener with kind
            // 0.
            stateHelper = DefaultStateHelper(rankingTabState).apply {
                setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorView(getString(R.string.something_went_wrong), RankingClickListener(this@RankingFragment, 0))
                bindLifecycle(viewLifecycleOwner)
            }

            // Covers the book list; its error view retries by loading page 1.
            bookStateHelper = DefaultStateHelper(rankingFragmentState).apply {
                setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorView(getString(R.string.something_went_wrong), View.OnClickListener { loadRankingList(1) })
                bindLifecycle(viewLifecycleOwner)
            }

            rankingTabList.adapter = rankingTabAdapter

            rankingFragmentList.apply {
                // No item animator, so setData swaps rows without animation.
                itemAnimator = null
                adapter = controller.adapter
                layoutManager = LinearLayoutManager(requireContext())
                val scrollLayoutManager = layoutManager ?: GridLayoutManager(
                    requireContext(),
                    6
                )
                // Drives paging from scroll position; setIsLoadMore and setHasMoreData on it gate
                // further loads.
                loadMoreListener =
                    RankingLoadMoreListener(this@RankingFragment, scrollLayoutManager)
                addOnScrollListener(loadMoreListener)
            }

            rankingTabAdapter.setOnItemClickListener(MultiListener(this@RankingFragment, 5))

            toolbar.setNavigationOnClickListener(RankingClickListener(this@RankingFragment, 1))
            rankingFragmentRefresh.setOnRefreshListener(
                DiscountRefreshListener(
                    this@RankingFragment,
                    2
                )
            )
            // Taps on the ad close button open the ad-close dialog; the subscription is kept in
            // disposables to be disposed with the rest.
            adRoot.adClose.clicks().subscribe(
                HomeRouteConsumer(
                    {
                        launchAdCloseDialog()
                    },
                    21
                ), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            ).apply(disposables::add)

            // Tab results arrive through tabsSubject, and setTabData then starts the first book
            // request.
            viewModel.requestRankingTabList(section)

            AppUtils.pairObservable(viewModel.tabsSubject, viewModel.tabsSubject)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(
                    DiscountRouteConsumer(::setTabData, 15),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                ).apply(disposables::add)

            // Each emission is cast to a book-list resource before setBookListData handles it on
            // the main thread.
            AppUtils.pairPublishObservable(viewModel.rankingSubject, viewModel.rankingSubject)
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ setBookListData(it as Resource<List<RankBook>?>) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                .apply(disposables::add)
            // When the main view model emits channel position 1, the book list scrolls back to the
            // top.
            disposables.add(
                ObservableDoOnEach(
                    mainViewModel.observeChannelPosition()
                        .delay(1000, TimeUnit.MICROSECONDS)
                        .observeOn(AppSchedulers.mainThread()),
                    io.reactivex.functions.Consumer<Int> {
                            if (it == 1) {
                                mBinding.rankingFragmentList.scrollToPosition(
                                    0
                                )
                            }
                    },
                    Functions.emptyConsumer(), Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION
                ).subscribe()
            )
            // Also run on creation so a slot that is already loaded is shown without waiting for a
            // loading-state callback.
            ensureAds()
        }
    }

    /** The names the ranking listeners read the controller and refresh runnable by. */
    val mController: RankingController get() = controller

    // Names the Java click listeners use (RankingPopListClickListener, RankingClickListener,
    // DiscountRefreshListener kind 2).
    var selectPosition: Int
        get() = rightPos
        set(value) {
            // Writes rightPos directly, so the next loadRankingList uses the new sub-ranking.
            rightPos = value
        }
    val tabPosition: Int get() = leftPos
    val mPopWindow: HighlightController get() = popWindow
    fun getRankingTabData(): RankingTabAdapter = rankingTabAdapter
    fun refreshList(page: Int) = loadRankingList(page)
    fun getSelectColor(isSelect: Boolean): Int = getTextColor(isSelect)
    fun getRequestParam(): String = section

    /** Pull-to-refresh: requests the tabs again while none are loaded, else reloads page 1. */
    fun refresh() {
        if (rankingTabAdapter.data.isEmpty()) viewModel.requestRankingTabList(section) else loadRankingList(1)
    }

    val runnable: Runnable get() = refreshRunnable

    override fun getScreenUrl(): String {
        return pageTitle
    }

    /**
     * The escaped dollar makes the key the literal "$title".
     */
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", pageTitle)
        return properties
    }

    /**
     * Clears the in-progress flag first for every state. Page 1 replaces the list and scrolls to
     * the top. On later pages null data stops paging, otherwise only that page's list is passed to
     * setData. NoMore shows the end footer, and NoData shows the empty model inside the list
     * rather than the helper's empty view. An error on page 1 shows a message and the error view,
     * on later pages the retry footer; both stop paging.
     */
    private fun setBookListData(resource: Resource<List<RankBook>?>) {
        loadMoreListener.setIsLoadMore(false)
        val state = resource.state
        if (state == LoadState.Loading) {
            bookStateHelper.reset()
        } else if (state == LoadState.Success) {
            mBinding.rankingFragmentRefresh.setRefreshing(false)
            // viewModel.page, not the page the caller asked for, decides between replacing and
            // load-more handling.
            if (viewModel.page == 1) {
                resource.data?.let { list ->
                    controller.resetLoadMoreState()
                    controller.showEmpty = false
                    controller.setData(popLists[leftPos]?.get(this.rightPos)?.rankId ?: 0, list)
                    mBinding.rankingFragmentList.scrollToPosition(0)
                    bookStateHelper.showContent()
                }
            } else {
                //load more
                if (resource.data == null) {
                    loadMoreListener.setHasMoreData(false)
                } else {
                    resource.data?.let { list ->
                        controller.resetLoadMoreState()
                        controller.setData(
                            popLists[leftPos]?.get(this.rightPos)?.rankId ?: 0,
                            list
                        )
                    }
                }
            }
        } else if (state == LoadState.NoMore) {
            controller.showLoadMoreEnded()
            loadMoreListener.setHasMoreData(false)
        } else if (state == LoadState.NoData) {
            mBinding.rankingFragmentRefresh.setRefreshing(false)
            controller.resetLoadMoreState()
            controller.showEmpty = true
            controller.setData(
                popLists[leftPos]?.get(this.rightPos)?.rankId ?: 0,
                emptyList()
            )
            bookStateHelper.showContent()
        } else if (state is LoadState.Error) {
            mBinding.rankingFragmentRefresh.setRefreshing(false)
            if (viewModel.page == 1) {
                val msg = ApiHeaders.errorText(requireContext(), state.code, state.message)
                x0_2.D(
                    requireContext(),
                    msg
                )
                bookStateHelper.showError()
            } else {
                controller.showLoadMoreFailed()
            }
            loadMoreListener.setHasMoreData(false)
        }
    }

    /**
     * On success the tab data is replaced and the selection reset to 0,0. If a selection is
     * pending in mainViewModel or a rankId argument was given, every sub-ranking of every tab is
     * scanned for a rankId equal to pendingCount or rankId, and the last match wins: with tabs A
     * [5, 7] and B [9] and rankId 9, leftPos becomes 1 and rightPos 0. The pending request is then
     * cleared.
     */
    private fun setTabData(resource: Resource<List<RankingTab>?>) {
        val state = resource.state
        if (state == LoadState.Loading) {
            stateHelper.reset()
        } else if (state == LoadState.Success) {
            resource.data?.let { list ->
                rankingTabAdapter.setNewData(list)
                leftPos = 0
                rightPos = 0
                if (mainViewModel.isLoading || rankId != -1) {
                    list.forEachIndexed { i: Int, category -> category.rankingSelectList.forEachIndexed { j: Int, value: RankingSelect -> if (value.rankId == mainViewModel.pendingCount || value.rankId == rankId) {
                        leftPos = i
                        rightPos = j
                        } } }
                    // Moves the adapter's highlight to the chosen tab only when a preselection
                    // scan ran.
                    rankingTabAdapter.selectedPosition = leftPos
                    mainViewModel.isLoading = false
                    mainViewModel.pendingCount = 0
                }
                // Caches the chosen tab's sub-rankings and shows its titles; the third value is
                // true only when there is more than one sub-ranking to choose from.
                if (list.isNotEmpty()) {
                    val rightList = list[leftPos].rankingSelectList
                    if (popLists.get(leftPos) == null) {
                        popLists.put(leftPos, rightList)
                    }
                    controller.setRightTitleView(
                        RankingTitle(
                            list[leftPos].rankTypeTitle,
                            if (rightList.isNotEmpty()) rightList[rightPos].rankTitle else "",
                            rightList.size > 1
                        )
                    )
                }
                stateHelper.showContent()
                // Book loading always starts from page 1 after tabs load.
                loadRankingList(1)
            }
        } else if (state == LoadState.NoData) {
            stateHelper.showEmpty()
        } else if (state is LoadState.Error) {
            // The full error view is shown only while the book list is empty; otherwise only a
            // message is shown, so existing content stays.
            mBinding.rankingFragmentRefresh.setRefreshing(false)
            val msg = ApiHeaders.errorText(requireContext(), state.code, state.message)
            if (controller.adapter.itemCount == 0) {
                stateHelper.setErrorDesc(msg)
                stateHelper.showError()
            } else {
                x0_2.D(requireContext(), msg)
            }
        }
    }

    companion object
}
