/*
 * Shows a paged list of books for one genre group, with a filter popup and removable filter chips
 * above the list. The group id and title come from the fragment arguments in onAttach, and the
 * view model is built lazily from that id. onViewCreated sets up the list, state views, refresh
 * and toolbar, then subscribes on the main thread to three view-model subjects. First-page results
 * replace the books and scroll to the top, next-page results append books or end paging, and
 * filter data fills the popup and clears any chosen filters. Filter choices are stored on the view
 * model and sent with every first-page and next-page request.
 */
package app.framework.common.ui.genre.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.GenreListBinding
import app.ui.binding.SearchWordItemBinding as ItemFilterBinding
import event.LoadState
import event.Resource
import group.deny.app.analytics.FacebookAnalytics
import app.framework.common.ui.home.logGenresBookClick
import org.json.JSONObject
import app.scheduler.AppSchedulers

class GenreMoreFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {

    companion object {
        /**
         * Non-null access to the binding, which throws when no binding is present, so callers must
         * run only while the view exists.
         */
        private fun GenreMoreFragment.requireBinding(): GenreListBinding = binding!!

        /**
         * The filter button stays selected while either filter is set. For example, clearing only
         * the genre chip leaves it selected if a sort is still chosen.
         */
        private fun GenreMoreFragment.updateFilterState() {
            requireBinding().searchFilter.isSelected =
                viewModel.genreFilter != null || viewModel.sortFilter != null
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding {
        return GenreListBinding.inflate(inflater)
    }

    /**
     * Set from the genre_id argument in onAttach, and must be set before viewModel or getPageName
     * is first read.
     */
    private lateinit var _groupId: String
    private lateinit var mTitle: String
    private lateinit var mStateHelper: DefaultStateHelper

    public override val mBinding: GenreListBinding
        get() = binding!!

    /**
     * Scoped to this fragment and keyed by the group id, so the id must already be set when this
     * is first read, which happens in onViewCreated.
     */
    val viewModel: GenreMoreViewModel by lazy {
        ViewModelProvider(this, GenreMoreViewModel.GenreMoreViewModelFactory(_groupId))
            .get(GenreMoreViewModel::class.java)
    }

    /**
     * Built once and reused by every popup opened from the filter button, so its selections
     * persist between openings.
     */
    private val filterLayout by lazy {
        FilterLayout(requireContext()).also { layout ->
            layout.setOnSubmitListener { hasFilter, _, genreFilter, sortFilter ->
                if (!hasFilter) {
                    return@setOnSubmitListener
                }
                viewModel.genreFilter = genreFilter
                viewModel.sortFilter = sortFilter
                controller.showLoadMore()
                viewModel.requestGenreList()
                updateFilterState()
                // Chips are rebuilt from scratch on each submit, so at most one genre chip and one
                // sort chip are shown.
                requireBinding().filterGroup.removeAllViews()
                // 更新 filter 展示
                viewModel.genreFilter?.let {
                    ItemFilterBinding.inflate(layoutInflater, requireBinding().filterGroup, false).run {
                        itemWord.text = it.second
                        // Clearing a chip removes only that filter and resets the matching
                        // selection in the filter layout. It then reloads the first page with
                        // whichever filter remains.
                        itemClear.setOnClickListener { _ ->
                            requireBinding().filterGroup.removeView(root)
                            if (requireBinding().filterGroup.childCount == 0) {
                                requireBinding().filterGroup.isVisible = false
                            }
                            layout.updateFilterSelection(2, true)
                            viewModel.genreFilter = null
                            updateFilterState()
                            viewModel.requestGenreList()
                        }
                        requireBinding().filterGroup.addView(root)
                        requireBinding().filterGroup.isVisible = true
                    }
                }
                viewModel.sortFilter?.let {
                    ItemFilterBinding.inflate(layoutInflater, requireBinding().filterGroup, false).run {
                        itemWord.text = it.second
                        itemClear.setOnClickListener { _ ->
                            requireBinding().filterGroup.removeView(root)
                            if (requireBinding().filterGroup.childCount == 0) {
                                requireBinding().filterGroup.isVisible = false
                            }
                            layout.updateFilterSelection(3, true)
                            viewModel.sortFilter = null
                            updateFilterState()
                            viewModel.requestGenreList()
                        }
                        requireBinding().filterGroup.addView(root)
                        requireBinding().filterGroup.isVisible = true
                    }
                }
            }
        }
    }

    private val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated before the result observers subscribe, since those observers read
     * it.
     */
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    private fun newLoadMoreListener(): LoadMoreRecyclerViewScrollListener {
        // Each view's listener is built when onViewCreated adds it, after the list's layout
        // manager is set. On that path the fallback manager is not used.
        return object : LoadMoreRecyclerViewScrollListener(
            requireBinding().genreListList.layoutManager
                ?: LinearLayoutManager(requireContext())
        ) {
            /**
             * Requests the next page for the current group, page and filter keys, with the
             * in-progress flag set first. Errors are turned into error resources, and every result
             * goes through moreResultSubject rather than straight to the views. The subscription
             * is held in the view model's disposables.
             */
            override fun fetchMoreData() {
                setIsLoadMore(true)
                controller.showLoadMore()
                val model = viewModel
                val d = model.searchRepository.nextPage(
                    "",
                    model.page,
                    model.groupId,
                    null,
                    null,
                    null,
                    model.genreFilter?.first,
                    model.sortFilter?.first
                )
                    .map { Resource(LoadState.Success, it) }
                    .onErrorReturn { Resource.error(it) }
                    .doOnSuccess { model.moreResultSubject.onNext(it) }
                    .subscribe()
                model.disposables.add(d)
            }
        }
    }

    /**
     * Item clicks open book detail with the source "genres" and log two analytics events. Tag
     * clicks open the tag book list for that tag and section.
     */
    private val controller: GenreMoreController by lazy {
        GenreMoreController().apply {
            // 处理点击事件
            setOnBookItemClickedListener { bookId, _, _, _ ->
                BookDetailActivity.Launcher.start(requireContext(), bookId, "genres")
                FacebookAnalytics.mFbLogger.logEvent("genres_book_click")
                FacebookAnalytics.mAnalytics.logGenresBookClick()
            }
            mFlItemClick = { tag, section ->
                TagBookListActivity.launch(requireContext(), tag, section)
            }
        }
    }

    /**
     * Screen properties for the analytics auto-tracker. The title value matches the one returned
     * by getScreenUrl.
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            put("\$title", "genre_books")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments, neither lateinit field is set here. A missing key yields an empty
        // string.
        arguments?.let {
            mTitle = it.getString("genre_name", "")
            _groupId = it.getString("genre_id", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title keeps the toolbar's existing title.
        if (mTitle.isNotEmpty()) {
            requireBinding().toolbar.title = mTitle
        }
        with(requireBinding().genreListList) {
            // Item animations are turned off, and the layout manager is assigned before
            // newLoadMoreListener reads it.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(GenreMoreItemDecoration(this@GenreMoreFragment))
            loadMoreListener = newLoadMoreListener()
            addOnScrollListener(loadMoreListener)
            // The empty and error views are configured once, and retry on the error view reloads
            // the first page.
            mStateHelper = DefaultStateHelper(requireBinding().genreListState).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmpty(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
                )
                setErrorView(getString(R.string.something_went_wrong)) {
                    viewModel.requestGenreList()
                }
            }
        }
        with(requireBinding().genreListRefresh) {
            setOnRefreshListener {
                viewModel.requestGenreList()
            }
        }
        requireBinding().toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        requireBinding().searchFilter.setOnClickListener {
            // 显示菜单
            (filterLayout.parent as? ViewGroup)?.removeView(filterLayout)
            PopupWindow(
                filterLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            ).showAsDropDown(requireBinding().toolbar)
        }
        // First-page results: loading, empty, success or error for the whole list.
        viewModel.genreListSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { res ->
                when (res.state) {
                    LoadState.Empty -> {
                        mStateHelper.showEmpty()
                    }
                    LoadState.Loading -> {
                        // 加载中
                        requireBinding().genreListState.showLoading()
                    }
                    LoadState.Success -> {
                        requireBinding().genreListRefresh.isRefreshing = false
                        // A fresh first page re-enables paging that an earlier NoMore result may
                        // have turned off.
                        loadMoreListener.setHasMoreData(true)
                        // If the data is null, the previous loading or content state stays on
                        // screen.
                        res.data?.data?.let {
                            controller.setBooks(it)
                            requireBinding().genreListList.scrollToPosition(0)
                            mStateHelper.showContent()
                        }
                    }
                    is LoadState.Error -> {
                        requireBinding().genreListRefresh.isRefreshing = false
                        val error = res.state
                        val msg = ApiHeaders.errorText(requireContext(), error.code, error.desc)
                        // The full-screen error shows only when there are no books. Otherwise the
                        // books stay and the message goes to x0_2.D.
                        if (!controller.hasBooks()) {
                            mStateHelper.setErrorDesc(msg)
                            mStateHelper.showError()
                        } else {
                            x0_2.D(requireContext(), msg)
                        }
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
            .run { disposables.add(this) }
        viewModel.moreResultSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                // Every next-page result clears the in-progress flag, whatever its state, so that
                // another load can start.
                loadMoreListener.setIsLoadMore(false)
                when (it.state) {
                    // NoMore stops further page requests until a first-page success turns paging
                    // back on.
                    LoadState.NoMore -> {
                        mStateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    }
                    LoadState.Success -> {
                        it.data?.data?.let { books ->
                            controller.addBooks(books)
                        }
                    }
                    is LoadState.Error -> {
                        requireBinding().genreListRefresh.isRefreshing = false
                        val error = it.state
                        val msg = ApiHeaders.errorText(requireContext(), error.code, error.desc)
                        x0_2.D(requireContext(), msg)
                        // On error the loaded books stay, and the controller switches its
                        // load-more footer to the failed state.
                        controller.showLoadMoreFailed()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
            .run { disposables.add(this) }

        viewModel.searchFilterSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                when (it.state) {
                    LoadState.Success -> {
                        // New filter data replaces earlier choices, so the chips and stored
                        // filters are cleared before the popup gets the data. The list itself is
                        // not reloaded here.
                        requireBinding().filterGroup.removeAllViews()
                        viewModel.genreFilter = null
                        viewModel.sortFilter = null
                        it.data?.let { filter ->
                            filterLayout.setData(filter)
                        }
                    }
                    is LoadState.Error -> {

                    }
                    else -> {
                    }
                }
            }
            .subscribe()
            .run { disposables.add(this) }
    }

    /**
     * Screen name for the tracker, while getPageName reports the group id.
     */
    override fun getScreenUrl(): String? {
        return "genre_books"
    }

    override fun getPageName(): String {
        return _groupId
    }
}
