/*
 * Shows one channel's recommendation feed in a 12-span grid backed by an Epoxy HomeController, and
 * routes item clicks by type code to links, book detail, banners and tag lists while logging
 * analytics. onViewCreated sets up the status helper, pull-to-refresh and the RecyclerView, then
 * subscribes on the main thread to two view model subjects. recommendResultSubject replaces the
 * whole page, and moreRecommendsSubject appends "you may also like" pages. Paging runs through
 * loadmoreListener, whose fetchMoreData sends a repository request and pushes the result into
 * moreRecommendsSubject. That listener is assigned before either subscription is made, because
 * both the refresh handler and the paging subscription use it.
 */
package app.framework.common.ui.home.channel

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
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ListRefreshBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.ApiHeaders
import androidx.core.os.bundleOf
import com.novanovel.app.R
import event.LoadState
import event.Resource
import group.deny.app.analytics.FacebookAnalytics
import app.framework.common.ui.home.reportLinkClick
import app.framework.common.ui.home.reportSourceTag
import app.framework.common.ui.home.bannerClick
import app.framework.common.ui.home.channelListTagClick
import app.framework.common.ui.home.tagsClick
import group.deny.app.analytics.SensorsAnalytics
import mapper.ModelMapper
import app.model.Book
import app.model.StoreRecommendBanner as BookDetailBanner
import app.framework.common.ui.home.bannerId
import app.framework.common.ui.home.getMoreRecommends
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.StoreRecommend
import app.model.UpdateBookList
import app.navigation.UrlRouter
import app.scheduler.AppSchedulers

class ChannelRecommendFragment : BaseFragment<ListRefreshBinding>() {

    /**
     * Read from the "channel_id" argument once, on first use, and empty when the argument is
     * missing; it feeds the view model factory, so it must be readable before viewModel is first
     * touched.
     */
    private val channelId by lazy { arguments?.getString("channel_id") ?: "" }

    /**
     * Assigned in onViewCreated; the result subscriptions call it, so they must not run before
     * that assignment.
     */
    lateinit var stateHelper: DefaultStateHelper

    /**
     * Scoped to this fragment and created lazily, so the factory sees channelId from arguments
     * that are already attached.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this, ChannelRecommendViewModel.ViewModelFactory(channelId)
        ).get(ChannelRecommendViewModel::class.java)
    }
    /**
     * A separate view model that owns the exposure timers for books, recommend blocks and banners,
     * fed by the controller's visibility callbacks below.
     */
    private val sensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Attached to the RecyclerView in onViewCreated with a 75 percent partial-impression
     * threshold, which drives the controller's visibility listeners.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Uses !! on binding, so reading it while binding is null throws.
     */
    override val mBinding: ListRefreshBinding get() = binding!!

    /**
     * Built lazily once per fragment instance, so the same controller and adapter are reused if
     * the view is recreated; every click and visibility listener is registered here before first
     * use.
     */
    val channelController by lazy {
        val controller = HomeController("ChannelRecommend")
        controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(
                type: Int,
                data: Any?,
                sourceTag: String?,
                sensorData: ItemSensorData?
            ) {
                // Only type codes 0, 1, 7, 8 and 9 are handled; any other type is ignored.
                when (type) {
                    // Link item
                    0 -> {
                        if (data != null && data is String) {
                            // The link click is reported whatever openUrl returns; when it returns
                            // false, the login screen is started instead.
                            val result = UrlRouter().openUrl(requireContext(), data, "channel")
                            ModelMapper.reportLinkClick(data, "channel")
                            if (!result) {
                                startActivity(
                                    Intent(
                                        requireContext(), LoginActivity::class.java
                                    )
                                )
                            }
                        }
                    }
                    // Book item
                    1 -> {
                        // Expects a Pair of book id and either a position id String or a
                        // StoreRecommend; any other second value leaves posId at "0" and books
                        // empty.
                        if (data != null && data is Pair<*, *>) {
                            val bookId = data.first as String
                            var posId = "0"
                            var books = mutableListOf<Book>()
                            when (val dataPair = data.second) {
                                is String -> {
                                    posId = dataPair
                                }
                                is StoreRecommend -> {
                                    posId = dataPair.posId.toString()
                                    books = dataPair.books.toMutableList()
                                }
                            }
                            // Each book becomes a top-book entry of vertical cover URL (empty when
                            // the cover or URL is null), id and score.
                            val topBooks = books.map {
                                BookDetailTopBook(
                                    it.cover?.vert ?: "",
                                    it.id,
                                    it.score
                                )
                            }

                            // Cached under posId, the same value passed to
                            // BookDetailActivity.start; posId must parse as an Int there, for
                            // example the default "0" gives 0.
                            BookDetailCache.put(
                                posId, BookDetailViewPagerInfo(
                                    bookId, topBooks = topBooks
                                )
                            )
                            BookDetailActivity.start(
                                requireContext(),
                                bookId,
                                "channel",
                                posId.toInt()
                            )
                            // When sensorData is null, both indexes are reported as 0.
                            SensorsAnalytics.trackItemClick(
                                sensorData?.indexInGroup ?: 0,
                                sensorData?.indexInPage ?: 0,
                                posId,
                                "channel",
                                bookId = bookId
                            )
                        }

                        // Reported for any type-1 click that carries a source tag, even when data
                        // was not a matching Pair.
                        sourceTag?.let {
                            ModelMapper.reportSourceTag(it, "channel")
                        }
                    }
                    // Banner
                    7 -> {
                        // Banner clicks open the banner's appLink, log to both Facebook loggers
                        // and to SensorsAnalytics, and fall back to login the same way as links.
                        if (data != null && data is BookDetailBanner) {
                            val result = UrlRouter().openUrl(
                                requireContext(), data.appLink, "channel"
                            )
                            FacebookAnalytics.mFbLogger.logEvent(
                                "banner_click", bundleOf(Pair("position", "channel"))
                            )
                            FacebookAnalytics.mAnalytics.bannerClick("channel")
                            SensorsAnalytics.trackBannerClick(
                                data.bannerId,
                                data.popPosition,
                                data.eventId,
                                data.groupId
                            )
                            if (!result) {
                                startActivity(
                                    Intent(
                                        requireContext(), LoginActivity::class.java
                                    )
                                )
                            }
                        }
                    }
                    // Tag in a book list
                    8 -> {
                        // The analytics events fire for any non-null data, while the tag list
                        // opens only for a Pair whose two elements are cast to String in that
                        // order.
                        if (data != null) {
                            if (data is Pair<*, *>) {
                                TagBookListActivity.launch(
                                    requireContext(), data.first as String, data.second as String
                                )
                            }
                            FacebookAnalytics.mFbLogger.logEvent("channel_list_tag_click")
                            FacebookAnalytics.mAnalytics.channelListTagClick()
                        }
                    }
                    // Tag link
                    9 -> {
                        // Unlike type 8, the tag analytics fire even when data is null or not a
                        // String.
                        if (data != null && data is String) {
                            UrlRouter().openUrl(requireContext(), data, "channel")
                        }
                        FacebookAnalytics.mFbLogger.logEvent(
                            "tags_click", bundleOf(Pair("position", "channel"))
                        )
                        FacebookAnalytics.mAnalytics.tagsClick("channel")
                    }
                }
            }
        })

        // Every visibility callback is forwarded with the fixed position label "channel" to start
        // or cancel the matching timer.
        controller.setOnBookItemVisibleChangeListener { isVisible, sensorData ->
            sensorsAnalyticsViewModel.startOrCancelBookShowTimer(
                isVisible, "channel", sensorData
            )
        }

        controller.setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, type ->
            sensorsAnalyticsViewModel.startOrCancelRecommendShowTimer(
                isFullVisible, recommendId, "channel", type
            )
        }

        controller.setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isFullVisible, eventId, groupId ->
            sensorsAnalyticsViewModel.startOrCancelBannerShowTimer(
                bannerType, bannerId, bannerPosition, isFullVisible, eventId, groupId
            )
        }
        controller
    }

    /**
     * Inflates sub_recommend_fragment without attaching it to a parent, so the container argument
     * is not used.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ListRefreshBinding = ListRefreshBinding.bind(
        layoutInflater.inflate(R.layout.sub_recommend_fragment, null, false)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle; the error view's retry reloads the whole page through
        // getRecommend.
        stateHelper = DefaultStateHelper(
            mBinding.statusLayout
        ).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.setEmpty(
                R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
            )
            it.setErrorView(getString(R.string.something_went_wrong)) {
                viewModel.getRecommend()
            }
        }

        // Paging is re-enabled before reloading, so an earlier Empty page, which switched paging
        // off, does not block paging on the refreshed content.
        mBinding.refreshLayout.setOnRefreshListener {
            loadmoreListener.setHasMoreData(true)
            viewModel.getRecommend()
        }
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.recyclerView)
        mBinding.recyclerView.apply {
            itemAnimator = null
            // The controller's spanSizeLookup gives each model its width out of these 12 spans.
            layoutManager = GridLayoutManager(
                requireContext(),
                12
            ).apply {
                spanSizeLookup = channelController.spanSizeLookup
            }
            adapter = channelController.adapter
            addItemDecoration(
                ChannelItemDecoration()
            )
            // Each view gets its own listener, made after layoutManager is assigned so that it
            // captures this view's 12-span manager rather than the detached 6-span fallback.
            loadmoreListener = newLoadmoreListener()
            addOnScrollListener(loadmoreListener)
        }


        // hide() exposes only the observable side of the subject, and results are moved to the
        // main thread because the handler touches views.
        val subRecommend = viewModel.recommendResultSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { resource ->
                when (resource.state) {
                    // Loading resets the status layout; the Success and Error branches each stop
                    // the refresh spinner.
                    LoadState.Loading -> stateHelper.reset()
                    LoadState.Success -> {
                        mBinding.toolbar.title = resource.data?.title
                        // Content is shown only when recommends is non-null; otherwise only the
                        // title and spinner are updated.
                        resource.data?.recommends?.let { recommends ->
                            channelController.setHomePage(recommends)
                            stateHelper.showContent()
                        }
                        mBinding.refreshLayout.isRefreshing = false
                    }
                    is LoadState.Error -> {
                        mBinding.refreshLayout.isRefreshing = false
                        // The error's code and desc are turned into display text by
                        // ApiHeaders.errorText before the error view is shown.
                        val error = resource.state
                        stateHelper.setErrorDesc(
                            ApiHeaders.errorText(requireContext(), error.code, error.desc)
                        )
                        stateHelper.showError()
                    }
                    else -> {
                    }
                }
            }
        // The subscription is handed to addDisposables together with the page handler below.
        addDisposables(subRecommend.subscribe())

        val moreRecommends = viewModel.moreRecommendsSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { resource ->
                loadmoreListener.setIsLoadMore(false)
                // The loading flag is cleared first for every result, so a later scroll can start
                // another fetch.
                when (resource.state) {
                    LoadState.Success -> {
                        resource.data?.let {
                            // Both branches append the same UpdateBookList titled
                            // you_may_also_like, so hasMoreBooks() does not change what is added.
                            if (channelController.hasMoreBooks()) {
                                channelController.addMoreBooks(
                                    UpdateBookList(
                                        getString(R.string.you_may_also_like),
                                        it
                                    )
                                )
                            } else {
                                channelController.addMoreBooks(
                                    UpdateBookList(
                                        getString(R.string.you_may_also_like),
                                        it
                                    )
                                )
                            }
                        }
                    }
                    LoadState.Loading -> {
                    }
                    // An empty page turns paging off until the next pull-to-refresh turns it back
                    // on, and shows the ended footer.
                    LoadState.Empty -> {
                        loadmoreListener.setHasMoreData(false)
                        channelController.showLoadMoreEnded()
                    }
                    is LoadState.Error -> {
                        // A failed page shows the failed footer but leaves hasMoreData unchanged.
                        channelController.showLoadMoreFailed()
                    }
                    else -> {}
                }
            }
        addDisposables(moreRecommends.subscribe())
    }

    /**
     * Replaced on every onViewCreated, so it always belongs to the current view's RecyclerView.
     */
    lateinit var loadmoreListener: LoadMoreRecyclerViewScrollListener

    /**
     * Hands the RecyclerView's current layout manager to the superclass, which is why it must be
     * called after layoutManager is set.
     */
    private fun newLoadmoreListener(): LoadMoreRecyclerViewScrollListener {
        return object : LoadMoreRecyclerViewScrollListener(
            mBinding.recyclerView.layoutManager ?: GridLayoutManager(
                requireContext(), 6
            )
        ) {
            /**
             * Marks loading and shows the footer, then asks the repository for up to 10 more
             * books, passing the controller's current moreBooksSize first and the view model's
             * channelId.
             */
            override fun fetchMoreData() {
                loadmoreListener.setIsLoadMore(true)
                channelController.showLoadMore()
                val model = viewModel
                val moreBooksSize = channelController.moreBooksSize
                // Request the next page of recommended books for this channel
                val recommendRequest = model.repository.getMoreRecommends(
                    moreBooksSize, limit = 10, channelId = model.channelId
                )
                    .map { books ->
                        if (books.isEmpty()) {
                            // An empty list becomes Empty, which the paging subscription turns
                            // into the ended footer and paging off.
                            Resource<List<Book>>(LoadState.Empty, null)
                        } else {
                            Resource<List<Book>>(LoadState.Success, books)
                        }
                    }
                    .onErrorReturn {
                        // Errors become Error(0, message or empty) values, so a failure reaches
                        // the subject as an item instead of an error signal.
                        Resource<List<Book>>(LoadState.Error(0, it.message ?: ""), null)
                    }
                    .doOnSuccess { model.moreRecommendsSubject.onNext(it) }
                    .subscribe()
                // The request is held in the view model's disposables, not in the fragment's
                // addDisposables.
                model.disposables.add(recommendRequest)
            }
        }
    }

    companion object
}
