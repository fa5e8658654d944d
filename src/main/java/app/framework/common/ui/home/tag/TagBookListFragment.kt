/*
 * Shows the books for one tag, taken from the fragment arguments together with an optional
 * section, with pull-to-refresh, scroll-driven paging and a popup filter for category and status.
 * TagSearchViewModel drives it through three streams: searchResults for the first page and
 * refreshes, moreResults for later pages, and filters for the popup's options. Each stream is
 * observed on the main thread, and its subscription is added to disposables. A filter submission
 * writes into the view model's categoryFilter and statusFilter, draws removable chips in
 * filterGroup and reloads. Clearing a chip resets that one filter and reloads.
 */
package app.framework.common.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.FilterListBinding
import app.ui.binding.SearchWordItemBinding
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import event.LoadState
import group.deny.app.analytics.FacebookAnalytics
import org.json.JSONObject
import app.scheduler.AppSchedulers

class TagBookListFragment : BaseFragment<FilterListBinding>(), ScreenAutoTracker {

  companion object {}

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterListBinding =
    FilterListBinding.inflate(inflater, container, false)

  /**
   * Falls back to an empty string when there are no arguments. The value serves both as the
   * toolbar title and as the tag passed to the view model factory.
   */
  private val bookTag by lazy { arguments?.getString("keyword", "") ?: "" }
  /**
   * May be null; it is passed unchanged to the factory.
   */
  private val bookSection by lazy { arguments?.getString("section_id") }
  /**
   * Reads binding and viewLifecycleOwner, so it must first be touched after the view exists. Its
   * retry action reloads through the view model.
   */
  private val stateHelper by lazy {
    DefaultStateHelper(binding.statusLayout).apply {
      bindLifecycle(viewLifecycleOwner)
      setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
      setErrorWithRetry(getString(R.string.something_went_wrong)) {
        viewModel.refresh()
      }
    }
  }
  /**
   * Built on first use, either from the searchFilter tap or from the first successful filters
   * load. A submit with no checked item changes nothing, and altStatus is ignored.
   */
  private val filterLayout by lazy {
    FilterLayout(requireContext()).also { layout ->
      layout.setOnSubmitListener { hasCheckedItem, altStatus, category, categoryStatus ->
        if (hasCheckedItem) {
          viewModel.categoryFilter = category
          viewModel.statusFilter = categoryStatus
          updateFilterState()
          // The old chips are cleared before rebuilding, so filterGroup shows only the current
          // selection. The category chip always comes before the status chip.
          binding.filterGroup.removeAllViews()
          viewModel.categoryFilter?.also { category ->
            SearchWordItemBinding.inflate(
              layoutInflater, binding.filterGroup, false
            ).also { item ->
              item.itemWord.text = category.second
              item.itemClear.setOnClickListener {
                binding.filterGroup.removeView(item.root)
                if (binding.filterGroup.childCount == 0) binding.filterGroup.isVisible = false
                // The popup's selection is reset before the filter is nulled and the list reloads,
                // so the popup and the view model stay in agreement.
                layout.updateFilterSelection(2, true)
                viewModel.categoryFilter = null
                updateFilterState()
                viewModel.refresh()
              }
            }.also {
              binding.filterGroup.addView(it.root)
              binding.filterGroup.isVisible = true
            }
          }
          viewModel.statusFilter?.also { status ->
            SearchWordItemBinding.inflate(
              layoutInflater, binding.filterGroup, false
            ).also { item ->
              item.itemWord.text = status.second
              item.itemClear.setOnClickListener {
                binding.filterGroup.removeView(item.root)
                if (binding.filterGroup.childCount == 0) binding.filterGroup.isVisible = false
                layout.updateFilterSelection(3, true)
                viewModel.statusFilter = null
                updateFilterState()
                viewModel.refresh()
              }
            }.also {
              binding.filterGroup.addView(it.root)
              binding.filterGroup.isVisible = true
            }
          }
          // Load-more is reset before the reload, so a footer left in the ended state does not
          // carry over into the new filtered results.
          controller.showLoadMore()
          viewModel.refresh()
        }
      }
      return@lazy layout
    }
  }

  /**
   * Scoped to this fragment, so it survives configuration changes for the same tag and section.
   */
  val viewModel by lazy {
    ViewModelProvider(this, TagSearchViewModel.Factory(bookTag, bookSection)).get(TagSearchViewModel::class.java)
  }
  lateinit var controller: TagListController
  lateinit var loadMoreListener: TagLoadMoreListener
  public override val mBinding: FilterListBinding get() = binding

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.title = bookTag
    binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

    controller = TagListController().apply {
      // Logs the click event, then opens the book detail with "tag_books" as the source page.
      setOnBookItemClickedListener { bookId, _, _, _ ->
        // The event parameters are built but not handed to the logger.
        HashMap<String, String>().put("book_id", bookId)
        FacebookAnalytics.mFbLogger.logEvent("tag_book_click")
        FacebookAnalytics.mAnalytics.onAttach()
        BookDetailActivity.start(
          context = requireContext(),
          bookId = bookId,
          sourcePage = "tag_books"
        )
      }
      // Tapping a tag inside the list opens another tag list for that tag and section.
      mFlItemClick = { tag, section ->
        TagBookListActivity.launch(requireContext(), tag, section)
      }
    }

    binding.recyclerView.apply {
      itemAnimator = null
      layoutManager = LinearLayoutManager(requireContext())
      adapter = controller.adapter
      addItemDecoration(TagItemDecoration(this@TagBookListFragment))
      // The layout manager is assigned just above, so the listener gets that same
      // LinearLayoutManager.
      loadMoreListener = TagLoadMoreListener(
        this@TagBookListFragment,
        if (binding.recyclerView.layoutManager != null) binding.recyclerView.layoutManager!!
        else LinearLayoutManager(requireContext())
      )
      addOnScrollListener(loadMoreListener)
    }
    binding.tagListRefresh.setOnRefreshListener {
      viewModel.refresh()
    }
    binding.searchFilter.setOnClickListener {
      filterLayout.base_anchor = it
      filterLayout.show()
    }
    disposables.add(
      viewModel.searchResults
        .hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext { result ->
          binding.tagListRefresh.isRefreshing = false
          when (val state = result.state) {
            LoadState.Success -> {
              // A Success without data changes nothing on screen.
              result.data?.data?.also { books ->
                if (books.isEmpty()) {
                  stateHelper.showEmpty()
                } else {
                  stateHelper.showContent()
                  controller.setBooks(books)
                  // Posted to the view's queue so it runs after setBooks has been handed to the
                  // list.
                  binding.recyclerView.post {
                    loadMoreListener.setHasMoreData(true)
                  }
                }
              }
            }
            is LoadState.Empty -> {
              // Empty means different things: with no books shown, the recommendation empty state
              // appears; with books shown, it marks the end of the list.
              if (!controller.hasBooks()) {
                stateHelper.showEmptyRecommend()
              } else {
                stateHelper.showContent()
                loadMoreListener.setHasMoreData(false)
                controller.showLoadMoreEnded()
              }
            }
            is LoadState.Error -> {
              val errorDesc = ApiHeaders.errorText(requireContext(), state.code, state.desc)
              // The full-screen error with retry is used only when no books are shown. Otherwise
              // the message goes through x0_2.D and the list stays visible.
              if (!controller.hasBooks()) {
                stateHelper.setErrorDesc(errorDesc)
                stateHelper.showError()
              } else {
                x0_2.D(requireContext(), errorDesc)
              }
            }
            LoadState.Loading -> {
              binding.statusLayout.getLottie()
            }
            LoadState.Idle -> {
              // Idle is shown as an empty list.
              stateHelper.showEmpty()
            }
            else -> {}
          }
        }
        .subscribe()
    )
    disposables.add(
      viewModel.moreResults
        .hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          binding.tagListRefresh.isRefreshing = false
          // Clears the in-progress flag so the scroll listener can ask for the next page again.
          loadMoreListener.setIsLoadMore(false)
          when (val state = it.state) {
            LoadState.Success -> {
              it.data?.data?.also { books ->
                if (books.isEmpty()) {
                  stateHelper.showContent()
                  loadMoreListener.setHasMoreData(false)
                  controller.showLoadMoreEnded()
                } else {
                  // Appends to the existing books; unlike setBooks, it does not replace them.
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
              x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), state.code, state.desc))
              // The footer shows a failure, and the list already loaded stays in place.
              controller.showLoadMoreFailed()
            }
            LoadState.Idle -> controller.showLoadMoreEnded()
            else -> {}
          }
        }
        .subscribe()
    )
    disposables.add(
      viewModel.filters
        .hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          // A successful filters load discards both current filters and their chips before giving
          // the new options to the popup. The list itself is not reloaded here.
          if (it.state == LoadState.Success) {
            binding.filterGroup.removeAllViews()
            viewModel.categoryFilter = null
            viewModel.statusFilter = null
            binding.filterGroup.isVisible = false
            updateFilterState()
            it.data?.also { filter ->
              filterLayout.setData(filter)
            }
          } else if (it.state is LoadState.Error) {
            val state = it.state
            x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), state.code, state.desc))
          }
        }
        .subscribe()
    )
  }

  private fun updateFilterState() {
    // The filter button is marked selected while at least one filter is set. For example, clearing
    // the category chip while a status is still set keeps it selected.
    binding.searchFilter.isSelected = viewModel.categoryFilter != null || viewModel.statusFilter != null
  }

  /**
   * Reports the same "tag_books" name that is used as the screen URL below.
   */
  override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "tag_books")

  override fun getScreenUrl(): String = "tag_books"
}
