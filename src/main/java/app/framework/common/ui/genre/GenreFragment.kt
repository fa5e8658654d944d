/*
 * Drives a genre screen: a horizontal strip of genre groups on top and a three-column grid of
 * genres below, both fed by Epoxy controllers from the GenreViewModel genres stream. Each emission
 * stops the pull-to-refresh spinner, then shows content, shows the empty state, resets the
 * DefaultStateHelper while loading, or shows the error state. Pull-to-refresh and the error retry
 * both call requestGenreList. Tapping a strip item highlights it and scrolls the grid to that
 * group's title row, while tapping a grid item opens GenreMoreActivity. A "genres_banner" ad is
 * attached for non-VIP users when the view is created or on a later LOADED state, detached with
 * the view and destroyed with the fragment.
 */
package app.framework.common.ui.genre

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.AdBaseFragment
import app.framework.common.ui.genre.more.GenreMoreActivity
import app.framework.common.ui.genre.more.jumpTo
import app.framework.common.ui.search.SearchActivity
import app.framework.common.widgets.DefaultStateHelper
import app.scheduler.AppSchedulers
import app.ui.binding.GenreBinding
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import event.LoadState
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import group.deny.app.analytics.FacebookAnalytics
import app.framework.common.ui.home.logGenre
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import app.framework.common.ui.genre.epoxy_models.groupId
import app.framework.common.ui.genre.epoxy_models.groupName
import ui.swiperefresh.SwipeRefreshObservable

class GenreFragment : AdBaseFragment<GenreBinding>(), ScreenAutoTracker {

    /**
     * Set by scrollToPosition when the target lies past the attached rows, with
     * pendingScrollPosition holding that target; GenreScrollListener is handed this fragment and
     * can reach both.
     */
    var pendingScroll = false
    var pendingScrollPosition = 0
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Unwraps the base binding with !!, so any access while binding is null throws a
     * NullPointerException.
     */
    public override val mBinding: GenreBinding
        get() = binding!!

    val mViewModel: GenreViewModel by lazy {
        ViewModelProvider(this, GenreViewModel.Factory()).get(GenreViewModel::class.java)
    }

    /**
     * Grid controller; a tapped genre opens GenreMoreActivity with its group name and its group id
     * as a string, then logs the view to Facebook and Sensors analytics.
     */
    val controller by lazy {
        GenreController().apply {
            setOnGenreItemClickedListener { genre ->
                GenreMoreActivity.jumpTo(requireContext(), genre.groupName, "${genre.groupId}")
                FacebookAnalytics.logGenre()
                SensorsAnalytics.viewGenre("${genre.groupId}")
            }
        }
    }

    /**
     * Strip controller; the tap callback gets the strip index, redraws the selection and turns off
     * autoSelectEnabled before scrolling the grid.
     */
    val topController by lazy {
        GenreTopController().apply {
            setOnGenreItemClickedListener { topDataIndex ->
                setSelect(topDataIndex)
                autoSelectEnabled = false
                with(mBinding.genrePageList) {
                    // A group with no entry in groupTitlePositions falls back to the start of the
                    // list.
                    val scrollPosition = controller.groupTitlePositions[topDataIndex] ?: 0
                    scrollToPosition(this, scrollPosition)
                }
            }
        }
    }

    /**
     * Picks a scroll strategy by comparing the target with the layout positions of the first and
     * last attached children, which may be only partly visible. Example: attached rows 10..20 and
     * target 14 give top = 4, so the grid scrolls by child 4's top offset and row 14 lands at the
     * top. Target 5 just smooth-scrolls up to it. Target 30 smooth-scrolls and records a pending
     * scroll.
     */
    fun scrollToPosition(recyclerView: RecyclerView, adapterPosition: Int) {
        val firstCompletelyVisibleItemPosition =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastCompletelyVisibleItemPosition =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        when {
            adapterPosition <= firstCompletelyVisibleItemPosition -> {
                recyclerView.smoothScrollToPosition(adapterPosition)
            }
            adapterPosition <= lastCompletelyVisibleItemPosition -> {
                val top = adapterPosition - firstCompletelyVisibleItemPosition
                // Keeps getChildAt within the attached children.
                if (top in 0 until recyclerView.childCount) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(top).top)
                }
            }
            else -> {
                recyclerView.smoothScrollToPosition(adapterPosition)
                // Recorded because a downward smoothScrollToPosition usually stops with the row at
                // the bottom edge rather than the top.
                pendingScrollPosition = adapterPosition
                pendingScroll = true
            }
        }
    }

    /**
     * Inflated without attaching; the fragment adds the root to container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreBinding {
        return GenreBinding.bind(
            inflater.inflate(
                R.layout.genre_frag,
                container,
                false
            )
        )
    }

    /**
     * Kept beyond onDestroyView so onDestroy can destroy it.
     */
    private var adView: MaxAdCustomView? = null
    var autoSelectEnabled = true
    /**
     * Stays true until a LOADED event finds the banner container empty and handles it once.
     */
    private var adLoadPending = true

    override fun getAdPages(): ArrayList<String> =
        arrayListOf("genres_banner")

    override fun getTrackProperties(): JSONObject {
        // The backslash escapes Kotlin's string template, so the key is the literal $title.
        return JSONObject().put("\$title", "genres")
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        // Acts only for this page's banner, only while still pending, and only for non-VIP users.
        if (page == "genres_banner" && adLoadPending && !isVip()) {
            if (loadingState == LoadingState.LOADED) {
                // Skipped when onViewCreated already attached a banner.
                if (mBinding.adRoot.adContainer.childCount == 0) {
                    // VIP state is checked again here; either branch ends the pending load.
                    runByVipState(ifVip = {
                        mBinding.adRoot.adLayout.visibility = View.GONE
                    }, ifNotVip = {
                        when (val adState = getAdDelegate().getAdState("genres_banner")) {
                            is AdSlot.LegacyCustomViewSlot -> {
                                val adViewTemp = adState.customView
                                adViewTemp.startAutoRefresh()
                                adView = adViewTemp
                                // Clears any earlier view before adding the new one.
                                mBinding.adRoot.adContainer.removeAllViews()
                                mBinding.adRoot.adContainer.addView(adViewTemp)
                                mBinding.adRoot.adLayout.visibility = View.VISIBLE
                            }
                            else -> {}
                        }
                    })
                    adLoadPending = false
                }
            }
        }
    }

    override fun onVipActivated() {
        mBinding.adRoot.adLayout.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Detaches the ad view from its container because the fragment keeps it after the view
     * hierarchy is gone; a view that still has a parent cannot be added to another container.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val adNullable: View? = adView
        adNullable?.run {
            val parent: ViewParent? = parent
            if (parent != null && parent is ViewGroup) {
                parent.removeAllViews()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Horizontal strip of groups, not reversed.
        with(mBinding.genreTopList) {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(),
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = topController.adapter
            addItemDecoration(GenreTopItemDecoration())
        }

        with(mBinding.genrePageList) {
            val gridLayoutManager =
                androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
            // The grid controller decides how many of the three columns each item takes.
            gridLayoutManager.spanSizeLookup = controller.spanSizeLookup
            layoutManager = gridLayoutManager
            adapter = controller.adapter
            addItemDecoration(GenreGridDecoration())
            // The listener receives the fragment, giving it access to the pending-scroll and
            // auto-select state.
            addOnScrollListener(GenreScrollListener(this@GenreFragment))
        }

        // Bound to the view lifecycle; the error view's retry re-requests the list.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(
                resId = R.drawable.img_list_empty_state,
                desc = getString(R.string.there_is_nothing)
            )
            setErrorView(getString(R.string.something_went_wrong)) {
                mViewModel.requestGenreList()
            }
        }

        // A pull triggers a new request; the spinner is stopped by the genres handler below.
        disposables.add(
            SwipeRefreshObservable(mBinding.genrePageRefresh)
                .doOnNext { mViewModel.requestGenreList() }
                .subscribe()
        )

        disposables.add(
            mBinding.imgMainSearch
                .clicks()
                .subscribe {
                    SearchActivity.start(requireContext())
                }
        )

        disposables.add(
            mBinding.adRoot.adClose
                .clicks()
                .subscribe { launchAdCloseDialog() }
        )

        // hide() hands on the stream as a plain Observable; emissions are moved to the main thread
        // because they touch views.
        val productList = mViewModel.genres
            .hide()
            .observeOn(AppSchedulers.mainThread())

        disposables.add(
            productList.doOnNext { result ->
                mBinding.genrePageRefresh.isRefreshing = false
                // The spinner has already stopped for every emission, loading included; the state
                // then picks what is shown, and unknown states change nothing.
                when (val state = result.state) {
                    LoadState.Success -> {
                        if (result.data != null) {
                            with(result.data) {
                                // The strip gets the group list, the grid the whole result.
                                topController.setData(list)
                                controller.setData(this)
                            }
                            mStateHelper.showContent()
                        } else {
                            // A success without data counts as empty.
                            mStateHelper.showEmpty()
                        }
                    }
                    LoadState.Loading -> {
                        mStateHelper.reset()
                    }
                    is LoadState.Error -> {
                        // Error text comes from the state's code and message.
                        mStateHelper.setErrorDesc(
                            ApiHeaders.errorText(
                                requireContext(),
                                state.code,
                                state.message
                            ))
                        mStateHelper.showError()
                    }
                    else -> {}
                }
            }.subscribe()
        )

        // Attaches the banner at once if the slot already holds a custom view; otherwise
        // onLoadingStateChanged attaches it on LOADED.
        runByVipState(ifVip = {
            mBinding.adRoot.adLayout.visibility = View.GONE
        }, ifNotVip = {
            when (val adState = getAdDelegate().getAdState("genres_banner")) {
                is AdSlot.LegacyCustomViewSlot -> {
                    val adViewTemp = adState.customView
                    adViewTemp.startAutoRefresh()
                    adView = adViewTemp
                    mBinding.adRoot.adContainer.removeAllViews()
                    mBinding.adRoot.adContainer.addView(adViewTemp)
                    mBinding.adRoot.adLayout.visibility = View.VISIBLE
                }
                else -> {}
            }
        })
    }

    /**
     * Same screen name as the $title tracking property.
     */
    override fun getScreenUrl(): String {
        return "genres"
    }

    companion object {
        const val INVALID_POSITION = 0
    }
}
