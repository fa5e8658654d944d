/*
 * Shows one channel's recommendation feed in an Epoxy-driven grid with pull-to-refresh, paging and
 * impression tracking. onViewCreated builds the state helper, the HomeController, the grid and the
 * load-more scroll listener, then subscribes to three Rx streams and routes each result to a
 * handler on the main thread. An empty home result goes on to requestMoreRecommends, which marks
 * the scroll listener as loading until onMoreRecommendsResult clears that flag. The visibility
 * tracker is attached in onResume and detached in onPause. stateHelper, exclusiveController and
 * loadMoreListener are lateinit, so they can only be used once onViewCreated has run.
 */
package app.framework.common.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HomePageBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import event.LoadState
import event.Resource
import app.model.StoreRecommend
import app.model.UpdateBookList
import org.json.JSONObject
import app.scheduler.AppSchedulers
import java.util.concurrent.TimeUnit

class ExclusiveFragment : BaseFragment<HomePageBinding>(), ScreenAutoTracker {

    lateinit var exclusiveController: HomeController
    lateinit var modelBuildListener: ExclusiveVisibilityListener
    lateinit var loadMoreListener: ExclusiveLoadMoreScrollListener
    lateinit var stateHelper: DefaultStateHelper
    private val channelId by lazy {
        arguments?.getString("channel_id") ?: ""
    }
    /**
     * Used as the screen URL, the tracked title and the analytics channel tag; a channel_name
     * argument of "Romance" gives "channel_Romance".
     */
    val channelName by lazy {
        "channel_" + (arguments?.getString("channel_name") ?: "")
    }
    /**
     * Scoped to this fragment and built by a factory that receives channelId, so each channel
     * fragment gets its own ViewModel.
     */
    val viewModel: ExclusiveViewModel by lazy {
        ViewModelProvider(this, ExclusiveViewModel.Factory(channelId))
            .get(ExclusiveViewModel::class.java)
    }
    /**
     * Scoped to the activity rather than the fragment, so the channel-position stream is shared
     * with whatever else uses the activity's MainViewModel.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())
            .get(MainViewModel::class.java)
    }
    private val sensorsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }
    val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }
    /**
     * Clears and re-requests visibility only while the fragment is not detached and is visible,
     * then unregisters modelBuildListener from the controller.
     */
    val runnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                if (!isDetached && isVisible) {
                    epoxyVisibilityTracker.clearVisibilityStates()
                    epoxyVisibilityTracker.requestVisibilityCheck()
                    exclusiveController.removeModelBuildListener(modelBuildListener)
                }
            }
        }
    }

    /**
     * Throws if read while the base binding is null, so it must only be used between view creation
     * and destruction.
     */
    override val mBinding: HomePageBinding
        get() = binding!!

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {

        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    /**
     * Loading resets the state view. On Success with non-null data, an empty list asks for more
     * recommendations instead of filling the page. On Error, the full error view is shown only
     * when the adapter has no items; otherwise the message goes to x0_2.D and the existing list
     * stays on screen.
     */
    private fun onHomePageResult(result: Resource<List<StoreRecommend>>) {
        when (result.state) {
            LoadState.Loading -> stateHelper.reset()
            LoadState.Success -> {
                mBinding.homePageRefresh.isRefreshing = false
                val data = result.data
                if (data != null) {
                    if (data.isEmpty()) {
                        requestMoreRecommends()
                    } else {
                        exclusiveController.setHomePage(data)
                    }
                    stateHelper.showContent()
                }
            }
            is LoadState.Error -> {
                mBinding.homePageRefresh.isRefreshing = false
                val error = result.state
                val message = ApiHeaders.errorText(requireContext(), error.code, error.desc)
                if (exclusiveController.adapter.itemCount == 0) {
                    stateHelper.setErrorDesc(message)
                    stateHelper.showError()
                } else {
                    x0_2.D(requireContext(), message)
                }
            }
            else -> Unit
        }
    }

    /**
     * The loading flag is cleared before the state is checked, so the scroll listener can request
     * again after a success and after an error too; Empty also turns off further paging.
     */
    private fun onMoreRecommendsResult(result: Resource<UpdateBookList>) {
        loadMoreListener.setIsLoadMore(false)
        when (result.state) {
            is LoadState.Error -> exclusiveController.showLoadMoreFailed()
            LoadState.Success -> {
                val data = result.data
                if (data != null) {
                    exclusiveController.addMoreBooks(data)
                }
            }
            LoadState.Empty -> {
                loadMoreListener.setHasMoreData(false)
                exclusiveController.showLoadMoreEnded()
            }
            else -> Unit
        }
    }

    /**
     * Sets the loading flag and shows the load-more row before the request, passing the
     * controller's current moreBooksSize to the ViewModel.
     */
    fun requestMoreRecommends() {
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        viewModel.requestMoreRecommends(exclusiveController.moreBooksSize)
    }

    private fun fetchHome() {
        viewModel.requestHomeData(true)
    }

    override fun getScreenUrl(): String {
        return channelName
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", channelName)
        }
    }

    /**
     * The controller's listeners are lambdas that capture this fragment and sensorsViewModel, so
     * they are set to null along with the status layout once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stateHelper.statusLayout = null
        exclusiveController.apply {
            setOnBannerVisibleChangeListener(null)
            setOnBookItemFullVisibleChangeListener(null)
            setOnBookItemVisibleChangeListener(null)
            setOnEpoxyItemClickedListener(null)
        }
    }

    /**
     * Paired with attach in onResume, so impressions are only tracked while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.homePageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.apply {
            attach(mBinding.homePageList)
            // Re-check item visibility once the layout is about to be drawn
            mBinding.root.doOnPreDraw {
                clearVisibilityStates()
                requestVisibilityCheck()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.homePageRewards.visibility = View.GONE
        stateHelper = DefaultStateHelper(mBinding.homePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) { fetchHome() }
            mBinding.homePageRefresh.setScollUpChild(mBinding.homePageList)
        }
        // An item counts as partially seen once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        // Each visibility callback forwards to sensorsViewModel together with channelName, so
        // events are tagged with this channel.
        exclusiveController = HomeController(channelName).apply {
            setOnEpoxyItemClickedListener(ExclusiveItemClickListener(this@ExclusiveFragment))
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                sensorsViewModel.trackBookItemVisible(isVisible, channelName, sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isVisible, position ->
                sensorsViewModel.trackBookItemFullVisible(isVisible, recommendId, channelName, position)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId,
                                               bannerPosition, isVisible, eventId, groupId ->
                sensorsViewModel.trackBannerVisible(
                    bannerType, bannerId, bannerPosition, isVisible,
                    eventId, groupId)
            }
        }
        // Registered here; the runnable above removes it again after its visibility check.
        modelBuildListener = ExclusiveVisibilityListener(this)
        exclusiveController.addModelBuildListener(modelBuildListener)
        mBinding.homePageList.apply {
            itemAnimator = null
            // The grid has 12 columns, and the controller's spanSizeLookup decides how many each
            // model takes.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = exclusiveController.spanSizeLookup
            }
            adapter = exclusiveController.adapter
            addItemDecoration(ExclusiveItemDecoration())
            loadMoreListener = ExclusiveLoadMoreScrollListener(this@ExclusiveFragment,
                mBinding.homePageList.layoutManager
                    ?: GridLayoutManager(requireContext(), 6))
            addOnScrollListener(loadMoreListener)
        }
        mBinding.homePageRefresh.setOnRefreshListener(FragmentRefreshListener(this, 0))
        // hide() stops observers from casting back to the subject and pushing values into it.
        val homePage = viewModel.homeDataSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                onHomePageResult(it)
            }.subscribe()
        // throttleFirst drops events that arrive within one second of the last accepted one; taps
        // at 0 ms, 400 ms and 1200 ms let the first and third through. A position of 1 scrolls the
        // list back to the top.
        val clickNavigation = mainViewModel.observeChannelPosition()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                if (it == 1) {
                    mBinding.homePageList.scrollToPosition(0)
                }
            }.subscribe()
        val moreRecommends = viewModel.recommendSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                onMoreRecommendsResult(it)
            }.subscribe()
        // All three subscriptions go into the base fragment's disposables so they are disposed
        // together.
        disposables.addAll(homePage, clickNavigation, moreRecommends)
    }

    companion object
}
