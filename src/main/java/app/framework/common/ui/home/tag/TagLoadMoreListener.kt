/*
 * Loads the next page of tag results when the list scrolls near its end, using the view model's
 * current page and filter ids. A negative next page becomes NoMore and an error becomes an Error
 * resource. Each outcome goes to moreResults, which only reaches current subscribers.
 */
package app.framework.common.ui.home.tag

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.model.Pagination as PageResult
import app.search.model.SearchBook
import event.Resource
import event.LoadState as ResourceState

class TagLoadMoreListener(
    val fragment: TagBookListFragment,
    layoutManager: RecyclerView.LayoutManager
) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        // Marks a load as in progress and shows the load-more row before the request starts.
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.viewModel.api.submitReport(
            "",
            fragment.viewModel.page,
            null,
            fragment.viewModel.source,
            true,
            fragment.viewModel.tag,
            fragment.viewModel.categoryFilter?.first,
            fragment.viewModel.statusFilter?.first
            )
            .map<Resource<PageResult<SearchBook>>> {
                val next = it.next
                // Unlike the first-page request, a total of 0 is not mapped to Empty here.
                if (next != null && next < 0) Resource(ResourceState.NoMore) else Resource(it)
            }
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess { t ->
                fragment.viewModel.moreResults.onNext(t)
                // Advances the shared page so that the next scroll continues from here; it stays
                // as it was when there is no data.
                t.data?.let { fragment.viewModel.page = it.next ?: 0 }
            }
            .subscribe()
            .also { fragment.viewModel.disposables.add(it) }
    }
}
