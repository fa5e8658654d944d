package app.framework.common.ui.home.discount

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import event.Resource
import com.elritix.data.StoreDataRepository
import event.LoadState
import app.model.StoreRecommend

class DiscountLoadMoreListener(
    private val fragment: DiscountFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    /**
     * The flag set here is cleared by the fragment's moreListSubject handler once a result is
     * published.
     */
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        val model = fragment.viewModel
        // Wrap the next page in a Resource, fall back to an error result, then publish it
        val subscribe = (model.repository as StoreDataRepository).getDiscountList(model.discountId, model.nextPage)
            .map { data: StoreRecommend -> Resource(data) }
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .subscribe { resp: Resource<StoreRecommend> ->
            resp.data?.let { model.nextPage = it.nextId }
            // nextPage is updated before publishing, so the next fetch uses this response's
            // nextId. For example, nextId 42 makes the next request use 42, and a response without
            // data keeps it.
            model.moreListSubject.onNext(resp)
        }
        // Held by the view model's disposables, not the fragment's, so it is not tied to the
        // view's lifecycle.
        model.disposables.add(subscribe)
    }
}
