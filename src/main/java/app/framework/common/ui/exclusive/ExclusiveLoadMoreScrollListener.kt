/*
 * Links the shared load-more scroll detection to the exclusive screen: when the base listener
 * calls fetchMoreData, the fragment is asked for more recommendations.
 */
package app.framework.common.ui.exclusive

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class ExclusiveLoadMoreScrollListener(private val fragment: ExclusiveFragment, manager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        fragment.requestMoreRecommends()
    }
}
