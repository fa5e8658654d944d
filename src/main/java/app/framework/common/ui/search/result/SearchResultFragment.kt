/*
 * Shows search results for a keyword: it asks SearchViewModel for a search and draws the answer
 * through SearchResultController in an Epoxy list, with DefaultStateHelper covering the empty,
 * error and loading views. Four streams from the view model drive the screen: the first page of
 * results, further pages requested through SearchResultLoadMoreListener, options for the
 * SearchFilterLayout, and a recommended group shown when nothing matches. Keywords come from the
 * arguments in onCreate and later as SearchEvent messages, which arrive only between onResume and
 * onPause while the fragment is registered with ModelMapper. The chips in filterGroup mirror the
 * three filter fields held by the view model, and each change to them starts a fresh search.
 */
package app.framework.common.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.rewards.dialog.ClickDispatchListener
import app.framework.common.ui.search.SearchActivity
import app.framework.common.widgets.DefaultStateHelper
import app.model.BookDetailViewPagerInfo
import app.model.Book
import app.scheduler.AppSchedulers
import app.ui.binding.SearchResultBinding
import app.ui.binding.SearchWordItemBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import event.LoadState
import eventbus.ModelMapper
import group.deny.app.analytics.SensorsAnalytics
import eventbus.EventHandler as h_2
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach as e_2
import org.json.JSONObject

class SearchResultFragment : BaseFragment<SearchResultBinding>(), ScreenAutoTracker {
  private lateinit var stateHelper: DefaultStateHelper
  private lateinit var loadMoreListener: SearchResultLoadMoreListener
  lateinit var controller: SearchResultController
  /**
   * Books of the last recommended group, filled by the selectedFilter stream; the Idle branch
   * starts an exposure timer for each of them.
   */
  private val recommendBooks by lazy { mutableListOf<Book>() }
  /**
   * Holds the id of that group as text and is sent as the recommend id in analytics; it stays
   * empty until a group arrives.
   */
  private var resultCount = ""

  val filterLayout by lazy {
    SearchFilterLayout(requireContext()).apply {
      // A false showResult means the panel closed without applying anything; otherwise the three
      // chosen pairs replace the view model's filters, a new search starts and the chip row is
      // rebuilt.
      setOnSubmitListener { showResult, words, type, updateTime ->
        if (!showResult) return@setOnSubmitListener
        viewModel.categoryFilter = words
        viewModel.sortFilter = type
        viewModel.statusFilter = updateTime
        controller.showLoadMore()
        viewModel.requestSearchResult(keyword)
        updateFilterState()
        // Cleared first so that applying again does not duplicate chips; one chip is then added
        // for each non-null filter, in the order category, sort, status.
        mBinding.filterGroup.removeAllViews()
        viewModel.categoryFilter?.let { category ->
          val filterView = SearchWordItemBinding.inflate(layoutInflater, mBinding.filterGroup, false)
          // Each filter is a pair whose second value is the label shown on the chip.
          filterView.itemWord.text = category.second
          filterView.itemClear.setOnClickListener {
            mBinding.filterGroup.removeView(filterView.root)
            // Clearing a chip resets the matching slot in the layout (1 category, 2 sort, 3
            // status), drops that filter and searches again with the filters that remain.
            this@apply.updateFilterViews(1, true)
            viewModel.categoryFilter = null
            updateFilterState()
            viewModel.requestSearchResult(keyword)
          }
          mBinding.filterGroup.addView(filterView.root)
        }
        viewModel.sortFilter?.let { sort ->
          val filterView = SearchWordItemBinding.inflate(layoutInflater, mBinding.filterGroup, false)
          filterView.itemWord.text = sort.second
          filterView.itemClear.setOnClickListener {
            mBinding.filterGroup.removeView(filterView.root)
            this@apply.updateFilterViews(2, true)
            viewModel.sortFilter = null
            updateFilterState()
            viewModel.requestSearchResult(keyword)
          }
          mBinding.filterGroup.addView(filterView.root)
        }
        viewModel.statusFilter?.let { status ->
          val filterView = SearchWordItemBinding.inflate(layoutInflater, mBinding.filterGroup, false)
          filterView.itemWord.text = status.second
          filterView.itemClear.setOnClickListener {
            mBinding.filterGroup.removeView(filterView.root)
            this@apply.updateFilterViews(3, true)
            viewModel.statusFilter = null
            updateFilterState()
            viewModel.requestSearchResult(keyword)
          }
          mBinding.filterGroup.addView(filterView.root)
        }
      }
    }
  }
  /**
   * The current search text, compared with incoming events to decide whether the filters must be
   * reset.
   */
  var keyword = ""
  var searchParams: BookDetailViewPagerInfo? = null

  private val emptyAdapter by lazy { SearchEmptyRecommendAdapter() }

  /**
   * Scoped to this fragment, so the filters and subjects live as long as the fragment does.
   */
  val viewModel by lazy {
    ViewModelProvider(this, SearchViewModel.ViewModelFactory())[SearchViewModel::class.java]
  }
  private val sensorsAnalyticsViewModel by lazy {
    ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory())[SensorsAnalyticsViewModel::class.java]
  }
  private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding {
    return SearchResultBinding.bind(inflater.inflate(R.layout.search_result_frag, container, false))
  }

  /**
   * The filter button is selected and the divider shown whenever at least one of the three filters
   * is set.
   */
  private fun updateFilterState() {
    if (viewModel.categoryFilter == null && viewModel.sortFilter == null && viewModel.statusFilter == null) {
      mBinding.searchFilter.isSelected = false
      mBinding.filterLine.visibility = View.GONE
    } else {
      mBinding.searchFilter.isSelected = true
      mBinding.filterLine.visibility = View.VISIBLE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      keyword = it.getString("args_keyword", "")
    }
  }

  override fun onPause() {
    super.onPause()
    // Because registration only lasts from onResume to onPause, SearchEvent keywords posted while
    // the fragment is paused are not delivered here.
    ModelMapper.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    ModelMapper.getDefault().register(this)
  }

  /**
   * Screen name and title given to the Sensors auto tracker for page views.
   */
  override fun getScreenUrl(): String {
    return "search"
  }

  override fun getTrackProperties(): JSONObject {
    return JSONObject().put("\$title", "search")
  }

  @h_2
  fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
    // An empty keyword is ignored. A different keyword clears all filters and chips first, while
    // the same keyword keeps them and just repeats the search; for example, submitting "x" again
    // while a sort filter is set keeps that sort.
    if (event.keyword.isEmpty()) return
    if (keyword != event.keyword) {
      mBinding.filterGroup.removeAllViews()
      viewModel.categoryFilter = null
      viewModel.sortFilter = null
      viewModel.statusFilter = null
      updateFilterState()
    }
    keyword = event.keyword
    viewModel.requestSearchResult(event.keyword)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    controller = SearchResultController().apply {
      // Opens the book and records a click event with the keyword and the item's position in the
      // results.
      bookItemClickedListener = { bookId, resultIndex ->
        BookDetailActivity.start(requireContext(), bookId, "search")
        SensorsAnalytics.sdkInstance?.track("search_book_click", JSONObject().apply {
          put("book_id", bookId)
          put("keyword", keyword)
          put("index", resultIndex)
        })
      }
      mFlItemClick = { tag, fromSource ->
        TagBookListActivity.launch(requireContext(), tag, fromSource)
      }
    }
    // An item counts as partly visible only when at least 75 percent of it is on screen.
    epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
    mBinding.searchResultList.apply {
      epoxyVisibilityTracker.attach(this)
      itemAnimator = null
      layoutManager = LinearLayoutManager(requireContext())
      adapter = controller.adapter
      addItemDecoration(BookItemSpacingDecoration())
      // The listener reaches back to this fragment to fetch the next page; its hasMoreData and
      // isLoadMore flags are set by the streams below.
      loadMoreListener = SearchResultLoadMoreListener(this@SearchResultFragment, layoutManager ?: LinearLayoutManager(requireContext()))
      addOnScrollListener(loadMoreListener)
    }
    stateHelper = DefaultStateHelper(mBinding.resultStatus).apply {
      bindLifecycle(viewLifecycleOwner)
      setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
      // Retry from the error view shows the load-more footer and repeats the first-page search
      // with the current keyword and filters.
      setErrorView(getString(R.string.something_went_wrong)) {
        controller.showLoadMore()
        viewModel.requestSearchResult(keyword)
      }
    }
    mBinding.searchFilter.setOnClickListener(ClickDispatchListener(this, 4))

    // The button in the empty-recommend view closes the whole activity.
    mBinding.resultStatus.emptyRecommendView?.setOnClickListener {
      requireActivity().finish()
    }
    // An empty listener makes the status overlay take clicks, so they do not reach the list
    // beneath it.
    mBinding.resultStatus.setOnClickListener { }
    val searchResults = viewModel.searchResultSubject
    // ObservableDoOnEach runs the first block on the main thread for each first-page state, with
    // no-op error and completion actions; subscribe() starts it, and the disposable is kept in
    // disposables.
    val subscribe = e_2(
      searchResults.hide().observeOn(AppSchedulers.mainThread()),
      {
        // Set on every first-page state, so a new search reopens paging until an Empty or Idle
        // state closes it again.
        loadMoreListener.setHasMoreData(true)
        when (val state = it.loadState) {
          LoadState.Success -> {
            it.data?.data?.also { books ->
              if (books.isEmpty()) {
                // With no matching books the filter bar stays only if chips exist, so the user can
                // still remove filters.
                mBinding.searchFilterView.visibility = if (mBinding.filterGroup.childCount > 0) {
                  View.VISIBLE
                } else {
                  View.GONE
                }
                stateHelper.showEmptyRecommend()
              } else {
                mBinding.searchFilterView.visibility = View.VISIBLE
                stateHelper.showContent()
                // The list is replaced and scrolled to the top, because a new search or a filter
                // change starts from the first result.
                controller.setBooks(books)
                mBinding.searchResultList.scrollToPosition(0)
              }
            }
          }
          /**
           * 如果没有更多数据，用户已经列表页面有书籍展示，那么，应该停留在列表页面
           */
          is LoadState.Empty -> {
            if (!controller.hasBooks()){
              stateHelper.showEmptyRecommend()
            } else {
              stateHelper.showContent()
              loadMoreListener.setHasMoreData(false)
              controller.showLoadMoreEnded()
            }
          }
          is LoadState.Error -> {
            val message = ApiHeaders.errorText(requireContext(), state.code, state.desc)
            // An error takes over the screen only when nothing is listed; otherwise the list is
            // kept and the message goes to x0_2.D.
            if (!controller.hasBooks()) {
              stateHelper.setErrorDesc(message)
              stateHelper.showError()
            } else {
              x0_2.D(requireContext(), message)
            }
          }
          LoadState.Loading -> {
            // Loading resets the helper only for an empty list, so a new search does not blank
            // books already shown.
            if (!controller.hasBooks()) {
              stateHelper.reset()
            }
          }
          LoadState.Idle -> {
            // Idle shows the recommendation view and stops paging. If a recommended group has
            // arrived, an exposure timer starts for each of its books, with the book's index as
            // both group and page position, and then one for the group itself.
            mBinding.searchFilterView.visibility = if (mBinding.filterGroup.childCount > 0) {
              View.VISIBLE
            } else {
              View.GONE
            }
            stateHelper.showEmptyRecommend()
            loadMoreListener.setHasMoreData(false)
            if (recommendBooks.isNotEmpty()) {
              recommendBooks.forEachIndexed { index, book ->
                sensorsAnalyticsViewModel.startOrCancelBookShowTimer(true, "search",
                  ItemSensorData(
                    bookId = book.id.toString(),
                    indexInGroup = index,
                    indexInPage = index,
                    recommendId = resultCount
                  )
                )
              }
              sensorsAnalyticsViewModel.startOrCancelRecommendShowTimer(true, resultCount, "search", 0)
            }
          }
          else -> {}
        }
      },
      Functions.emptyConsumer(),
      Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
    ).subscribe()
    disposables.add(subscribe)

    val filterData = viewModel.bookDetailState
    val filter = e_2(
      filterData.hide().observeOn(AppSchedulers.mainThread()),
      {
        // Filter options are pushed into filterLayout; this first access also builds the lazy
        // layout.
        if (it.loadState == LoadState.Success) {
          it.data?.let { r -> filterLayout.setData(r) }
        } else if (it.loadState is LoadState.Error) {
        }
      },
      Functions.emptyConsumer(),
      Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
    ).subscribe()
    disposables.add(filter)

    val moreResults = viewModel.bookSearchResults
    val moreResult = e_2(
      moreResults.hide().observeOn(AppSchedulers.mainThread()),
      {
        // Cleared on every state of a further page, so the scroll listener may ask for the next
        // one.
        loadMoreListener.setIsLoadMore(false)
        when (val loadState = it.loadState) {
          LoadState.Success -> {
            it.data?.data?.also { books ->
              if (books.isEmpty()) {
                stateHelper.showContent()
                loadMoreListener.setHasMoreData(false)
                controller.showLoadMoreEnded()
              } else {
                controller.addBooks(books)
              }
            }
          }
          is LoadState.Empty -> {
            stateHelper.showContent()
            loadMoreListener.setHasMoreData(false)
            controller.showLoadMoreEnded()
          }
          is LoadState.Error -> {
            val message = ApiHeaders.errorText(requireContext(), loadState.code, loadState.desc)
            x0_2.D(requireContext(), message)
            // A failed page keeps the list and marks the footer as failed, after passing the
            // message to x0_2.D.
            controller.showLoadMoreFailed()
          }
          LoadState.Loading -> {
          }
          LoadState.Idle -> {
            // Idle for further pages only shows the end footer.
            controller.showLoadMoreEnded()
          }
          else -> {}
        }
      },
      Functions.emptyConsumer(),
      Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
    ).subscribe()
    disposables.add(moreResult)

    val recommendSubject = viewModel.selectedFilter
    val recommend = recommendSubject.hide().observeOn(AppSchedulers.mainThread())
      .subscribe({
        // A null group is skipped, so the empty view keeps its previous recommendations.
        it ?: return@subscribe
        run {
          recommendBooks.clear()
          recommendBooks.addAll(it.data)
          resultCount = it.id.toString()
        }
        // The empty view shows the group as a three-column grid, and clicks go through a
        // SearchResultItemClickListener bound to this group.
        stateHelper.setEmptyRecommend(getString(R.string.search_result_empty), it.name, GridLayoutManager(requireContext(), 3), emptyAdapter, SearchResultItemClickListener(this@SearchResultFragment, it), SpaceItemDecoration())
        emptyAdapter.setNewData(it.data)
      }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    disposables.add(recommend)
    // The first search uses the keyword from the arguments, which is "" when none was passed. It
    // starts once the subjects above are listened to: they keep no value, and the answer comes on
    // an io thread, possibly before a subscription made after it.
    viewModel.requestSearchResult(keyword)
  }

  companion object
}
