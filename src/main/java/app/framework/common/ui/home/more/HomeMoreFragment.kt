/*
 * Shows one recommendation group's books in a screen with a toolbar, pull-to-refresh and empty and
 * error states. HomeMoreViewModel is keyed by the "tj_id" argument, fetches the group and
 * publishes each result through resultSubject. onViewCreated subscribes on the main thread and
 * turns Loading, Success and Error into state-helper calls and Epoxy models. Book clicks open the
 * detail screen and log a click, and tag clicks open the tag list. Item visibility starts or
 * cancels show timers in the analytics view model, all tagged "recommend_more".
 */
package app.framework.common.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.SensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.epoxy_models.loadMoreEndedItem
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.HomeMoreBinding
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject
import event.LoadState
import app.scheduler.AppSchedulers

class HomeMoreFragment : BaseFragment<HomeMoreBinding>(), ScreenAutoTracker {
    /** The list's view model (HomeMoreRefreshListener reloads through it). */
    val viewModel: HomeMoreViewModel get() = mViewModel

    /**
     * Created on first access in onViewCreated. The factory reads mID, so onAttach must already
     * have set it.
     */
    private val mViewModel: HomeMoreViewModel by lazy {

        ViewModelProvider(
            this,
            HomeMoreViewModel.Factory(mID)
        )[HomeMoreViewModel::class.java]
    }

    private lateinit var mStateHelper: DefaultStateHelper

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        )[SensorsAnalyticsViewModel::class.java]
    }
    /**
     * Recommendation group id from the "tj_id" argument, or an empty string when that key is
     * absent. It is passed to the view model and sent as recommendId in every item's SensorData.
     */
    private lateinit var mID: String

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMoreBinding {
        return HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_list_frag, container, false))
    }

    companion object {
    }

    /**
     * Screen properties for the ScreenAutoTracker. The title matches getScreenUrl and the source
     * tag used for item clicks and show timers.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "recommend_more")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mID = it.getString("tj_id", "")
        }

    }

    override fun onDestroyView() {
        // Detached before super, while the binding and its list are still reachable.
        epoxyVisibilityTracker.detach(binding.homeMoreList)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Threshold percentage for visibility events
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.homeMoreList)
        binding.homeMoreList.apply {
            // With no item animator, the list rebuilt on each Success swaps rows without change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration())
        }
        mStateHelper = DefaultStateHelper(binding.homeMoreState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                // Retry clears the error view first, then sends the same request used by the first
                // load and by pull-to-refresh.
                mStateHelper.reset()
                mViewModel.requestMoreList()
            }
        }
        binding.homeMoreRefresh.setOnRefreshListener {
            mViewModel.requestMoreList()
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // hide() exposes the subject only as an Observable, so this side cannot push results. A
        // BehaviorSubject replays its latest result, so a recreated view redraws without a new
        // request.
        val list = mViewModel.resultSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { result ->
                when (val state = result.state) {
                    // Loading only clears the state view. The refresh spinner keeps running until
                    // a Success or an Error.
                    LoadState.Loading -> {
                        mStateHelper.reset()
                    }
                    LoadState.Success -> {
                        binding.toolbar.title = result.data?.name
                        binding.homeMoreRefresh.isRefreshing = false
                        // Null data, a null book list and an empty list all show the empty state.
                        if (result.data?.books.isNullOrEmpty())
                            mStateHelper.showEmpty()
                        else {
                            result.data?.let { data ->
                                binding.homeMoreList.withModels {
                                    data.books.forEachIndexed { index, book ->
                                        bookMoreListItem {
                                            // Ids come from the book id, so book 42 becomes
                                            // "bookMoreListItem 42". This lets Epoxy match rows
                                            // across rebuilds.
                                            id("bookMoreListItem ${book.id}")
                                            book(book)
                                            // The list position fills both indexInPage and
                                            // indexInGroup, so the third book reports 2 for each.
                                            sensorData(
                                                SensorData(
                                                    bookId = book.id.toString(),
                                                    indexInPage = index,
                                                    indexInGroup = index,
                                                    recommendId = mID
                                                )
                                            )
                                            listener { bookM, sensorsData ->
                                                BookDetailActivity.start(
                                                    requireContext(),
                                                    bookM.id.toString()
                                                )
                                                // Missing SensorData falls back to index 0 and a
                                                // null recommend id.
                                                SensorsAnalytics.trackItemClick(
                                                    sensorsData?.indexInPage ?: 0,
                                                    sensorsData?.indexInGroup ?: 0,
                                                    sensorsData?.recommendId,
                                                    "recommend_more",
                                                    bookId = bookM.id.toString()
                                                )
                                            }
                                            itemClickListener { tagname ->
                                                TagBookListActivity.launch(
                                                    requireContext(), tagname, null
                                                )
                                            }
                                            // Each visibility change starts or cancels this book's
                                            // show timer. An item counts as partly seen once 75%
                                            // of it is on screen.
                                            visibleChangeListener { visible, _, sensorData ->
                                                saViewModel.startOrCancelBookShowTimer(
                                                    visible,
                                                    "recommend_more",
                                                    sensorData
                                                )
                                            }
                                        }
                                    }

                                    // Added after all the books as the list's end marker.
                                    loadMoreEndedItem {
                                        id("LoadMoreEndedId")
                                    }
                                }
                            }

                            // Content is shown only after the models are set, and only for a
                            // non-empty list.
                            mStateHelper.showContent()
                        }
                    }
                    is LoadState.Error -> {
                        binding.homeMoreRefresh.isRefreshing = false
                        mStateHelper.apply {
                            // ApiHeaders.errorText turns the error's code and description into the
                            // message shown under the error view.
                            val message =
                                ApiHeaders.errorText(requireContext(), state.code, state.desc)
                            setErrorDesc(message)
                            showError()
                        }
                    }
                    else -> {}
                }
            }
            .subscribe()
        // Held in the base class's disposables together with the fragment's other subscriptions.
        disposables.add(list)
    }

    override fun getScreenUrl(): String {
        return "recommend_more"
    }
}
