/*
 * Shows the items of one recommend block in a twelve-span grid, fed by SubRecommendViewModel and
 * rendered through a HomeController. The view model's recommendSubject emits Resource values, and
 * their state drives the status layout: loading resets it, success sets the toolbar title and the
 * models, and an error shows a retry view. Item clicks are routed by an integer code to the URL
 * router, book detail, tag list or login screens, and visibility callbacks go to
 * SensorsAnalyticsViewModel. Pull-to-refresh and the error view both call requestSubRecommend, and
 * its results come back through the same subject.
 */
package app.framework.common.ui.home.recommend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import app.ui.binding.ListRefreshBinding
import event.LoadState
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import reactive.pairObservable
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.navigation.UrlRouter
import app.scheduler.AppSchedulers
import app.util.AppUtils

class SubRecommendFragment : BaseFragment<ListRefreshBinding>() {

    /**
     * Falls back to -1 only when there are no arguments at all; a bundle without the key yields
     * getInt's default of 0.
     */
    private val recommendId: Int by lazy {
        arguments?.getInt("recommend_id") ?: -1
    }

    /**
     * Built through the Factory so the id reaches the view model's constructor. The view model
     * starts loading when it is created, which here is when onViewCreated subscribes to its
     * subject.
     */
    val viewModel: SubRecommendViewModel by lazy {
        ViewModelProvider(this, SubRecommendViewModel.Factory(
            recommendId
        )).get(SubRecommendViewModel::class.java)
    }

    private val sensorsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    /**
     * Assigned in onViewCreated; reading it before then throws, because it is lateinit.
     */
    lateinit var stateHelper: DefaultStateHelper

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * One controller serves as both the adapter and the span lookup, and its listeners are
     * attached once, when it is first used.
     */
    private val channelController : HomeController by lazy {
        HomeController("SubRecommend").also {
            it.setOnEpoxyItemClickedListener(object :
                EpoxyOnItemClickListener {
                override fun onClick(productId: Int, o: Any?, type: String?, epoxySensorData: ItemSensorData?) {
                    // productId works as an item type code. 0 and 7 fall back to login when
                    // routing fails, 1 opens book detail, 8 opens a tag list and 9 opens a plain
                    // link; any other code does nothing.
                    when (productId) {
                        // link item, login is required when the link cannot be opened
                        0 -> {
                            if (o != null && o is String) {
                                if (!UrlRouter().openUrl(requireContext(), o)) {
                                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                                }
                            }
                        }

                        // book of a recommend block
                        1 -> {
                            // The pair holds the book id first, and second either a position id
                            // string or a StoreRecommend.
                            if (o != null && o is kotlin.Pair<*, *>) {
                                val bookId = o.first as String
                                val bookList = mutableListOf<Book>()
                                // Example: a StoreRecommend with posId 5 and three books gives "5"
                                // and three top books, a plain string is used as it is, and
                                // anything else gives "0" with no top books.
                                val posId: String = when (o.second) {
                                    is String -> {
                                        o.second as String
                                    }
                                    is StoreRecommend -> {
                                        bookList.addAll((o.second as StoreRecommend).books)
                                        (o.second as StoreRecommend).posId.toString()
                                    }
                                    else -> {
                                        "0"
                                    }
                                }
                                val viewPagerInfo = BookDetailViewPagerInfo(
                                    bookId, topBooks = bookList.map {
                                        BookDetailTopBook(
                                            it.cover?.vert ?: "",
                                            it.id,
                                            it.score
                                        )
                                    }
                                )
                                // The pager info is stored under the same posId that is then
                                // passed, as an Int, to the detail screen.
                                BookDetailCache.put(posId, viewPagerInfo)
                                BookDetailActivity.start(requireContext(), bookId, "other",
                                    posId.toInt())
                                // When sensor data is missing, index 0 is reported for both the
                                // group and the page.
                                SensorsAnalytics.trackItemClick(epoxySensorData?.indexInGroup
                                    ?: 0, epoxySensorData?.indexInPage ?: 0, posId,
                                    "channel",
                                    bookId = bookId)
                            }
                        }

                        // tag
                        8 -> {
                            if (o != null && o is kotlin.Pair<*, *>) {
                                // Both halves of the pair are cast to String before launching the
                                // tag list.
                                TagBookListActivity.launch(requireContext(), o.first as String, o.second as String)
                            }
                        }

                        // banner, login is required when its link cannot be opened
                        7 -> {
                            if (o != null && o is StoreRecommendBanner) {
                                // Unlike code 0, the banner passes its appLink along with the
                                // "channel" source.
                                if (!UrlRouter().openUrl(requireContext(), o.appLink, "channel")) {
                                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                                }
                            }
                        }

                        // plain link
                        9 -> {
                            if (o != null && o is String) {
                                // Unlike codes 0 and 7, the result of openUrl is ignored here, so
                                // a failed open does nothing.
                                UrlRouter().openUrl(requireContext(), o, "channel")
                            }
                        }
                    }
                }
            })

            // All three visibility callbacks are forwarded to sensorsViewModel; the two book
            // callbacks are tagged "channel".
            it.setOnBookItemVisibleChangeListener { visible, epoxySensorData ->
                sensorsViewModel.onBookVisibleChanged(visible, "channel", epoxySensorData)
            }

            // This recommendId is the lambda's own parameter, not the fragment's field.
            it.setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                sensorsViewModel.onBookFullVisibleChanged(visible, recommendId, "channel", position)
            }

            it.setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                sensorsViewModel.onBannerVisibleChanged(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListRefreshBinding {
        // The layout is inflated without a parent and bound directly, so container is not used.
        return ListRefreshBinding.bind(
            inflater.inflate(R.layout.sub_recommend_fragment, null, false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty and error views are set up once per view, and their lifecycle is tied to the
        // view's lifecycle owner; a click on the error view retries the request.
        stateHelper = DefaultStateHelper(binding.statusLayout)
            .apply {
                bindLifecycle(viewLifecycleOwner)
                setEmpty(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
                )
                setErrorView(
                    getString(R.string.something_went_wrong), View.OnClickListener {
                        viewModel.requestSubRecommend()
                    })
            }

        // At 75, an item counts as partially visible only once three quarters of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        epoxyVisibilityTracker.attach(binding.recyclerView)
        binding.recyclerView.run {
            // Twelve spans per row, as HomeController's lookup counts (12 full, 6 half).
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = channelController.spanSizeLookup
            }
            adapter = channelController.adapter
            addItemDecoration(ItemSpacingDecoration())
        }

        // Only requests data again; the spinner is cleared when the Success or Error state
        // arrives.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestSubRecommend()
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Emissions from pairObservable are handled on the main thread. The error and completion
        // handlers do nothing, and the subscription is added to the fragment's disposables.
        addDisposables(
            ObservableDoOnEach(
                viewModel.recommendSubject.pairObservable(viewModel.recommendSubject)
                    .observeOn(AppSchedulers.mainThread()),
                { recommend ->
                    when (recommend.state) {
                        LoadState.Loading -> {
                            // Loading only resets the status layout and leaves the refresh
                            // indicator as it is.
                            stateHelper.reset()
                        }

                        LoadState.Success -> {

                            // The title becomes null when the data is missing.
                            binding.toolbar.title = recommend.data?.title

                            // setHomePage runs only when both data and its recommends are
                            // non-null, so a null list keeps the models already shown.
                            recommend.data?.apply {
                                recommend.data?.recommends?.apply {
                                    channelController.setHomePage(this)
                                }
                            }

                            // Content is shown even when recommends was null and no models
                            // changed.
                            stateHelper.showContent()

                            binding.refreshLayout.isRefreshing = false
                        }

                        is LoadState.Error -> {
                            binding.refreshLayout.isRefreshing = false
                            // The error text is built from the state's code and message.
                            stateHelper.setErrorDesc(
                                ApiHeaders.errorText(requireContext(), recommend.state.code, recommend.state.message)
                            )
                            stateHelper.showError()
                        }
                        else -> {}
                    }
                }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    companion object
}
