package app.framework.common.ui.home.discount

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.MultiCallback
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import event.Resource
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2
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
        val subscribe = d_2(
            k_2(
                j_2(model.repository.reportAdView(model.discountId, model.nextPage)) { data: StoreRecommend -> Resource(data) },
                MultiCallback.errorResult,
                null
            )
        ) { resp: Resource<StoreRecommend> ->
            model.nextPage = resp.data?.nextId ?: 0
            // nextPage is updated before publishing, so the next fetch uses this response's
            // nextId. For example, nextId 42 makes the next request use 42, and a response without
            // data resets it to 0.
            model.moreListSubject.onNext(resp)
        }.r()
        // Held by the view model's disposables, not the fragment's, so it is not tied to the
        // view's lifecycle.
        model.disposables.b(subscribe)
    }
}
