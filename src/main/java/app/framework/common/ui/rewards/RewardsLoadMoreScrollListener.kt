/*
 * When the load-more scroll base calls fetchMoreData, this marks the fragment as loading more,
 * shows the load-more row and pushes lastActivityId into nextPageSubject to request the next page.
 */
package app.framework.common.ui.rewards

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RewardsLoadMoreScrollListener(private val fragment: RewardsFragment, manager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        with(fragment) {
            loadMoreListener.setIsLoadMore(true)
            controller?.showLoadMore()
            getViewModel().nextPageSubject.onNext(lastActivityId)
        }
    }
}
