/*
 * When the base scroll listener calls fetchMoreData, this asks the fragment for the next page, or
 * does nothing while the adapter has no items. For example, after page 2 it requests page 3.
 */
package app.framework.common.ui.ranking

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RankingLoadMoreListener(
    private val fragment: RankingFragment,
    manager: RecyclerView.LayoutManager
) :
    LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        if (fragment.mController.adapter.itemCount != 0) {
            fragment.loadRankingList(fragment.viewModel.page + 1)
        }
    }
}
