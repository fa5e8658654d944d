/*
 * Fetches the next page of search results when the scroll listener asks for more data, after
 * marking it as loading and showing the controller's load-more state. The request uses the view
 * model's current keyword, page and category, sort and status filters. The result is mapped to a
 * resource, and errors are turned into an error resource, so SearchMoreResultConsumer sees both
 * outcomes.
 */
package app.framework.common.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import event.LoadState
import event.Resource

class SearchResultLoadMoreListener(private val fragment: SearchResultFragment, manager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        val viewModel = fragment.viewModel
        val searchBook = viewModel.searchRepository.searchBook(
            viewModel.currentKeyword, viewModel.page, null, "1,2,7", true,
            viewModel.categoryFilter?.second, viewModel.sortFilter?.first, viewModel.statusFilter?.first
        )
            .map(SearchMoreResultMapper)
            .onErrorReturn {
                Resource(LoadState.Error(it))
            }
            .doOnSuccess(SearchMoreResultConsumer(viewModel))
            .subscribe()
        // Adding the subscription here lets the view model's onCleared dispose an unfinished
        // request.
        viewModel.disposables.add(searchBook)
    }
}
