/*
 * Scroll listener that gates page loads on two flags: hasMoreData stops requests once the end is
 * reached, and loadingMore blocks overlapping requests.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreRecyclerViewScrollListener constructor(
    layoutManager: RecyclerView.LayoutManager
) : EndlessRecyclerViewScrollListener(
    layoutManager
), OnLoadMoreListener {
    private var loadingMore: Boolean = false
    private var hasMoreData = true
    override fun onLoadMore(page: Int) {
        if (hasMoreData && !loadingMore) {
            fetchMoreData()
        }
    }

    fun setHasMoreData(hasMoreData: Boolean) {
        this.hasMoreData = hasMoreData
        // Only true clears the loading flag and calls resetState; false leaves both untouched.
        if (hasMoreData) {
            loadingMore = false
            resetState()
        }
    }

    fun setIsLoadMore(isLoadMore: Boolean) {
        this.loadingMore = isLoadMore
        // Also sets the superclass loading flag so that both agree on whether a load is running.
        loading = isLoadMore
    }

    override fun hasMoreToLoad(): Boolean {
        return hasMoreData
    }

    /** Asks for the next page; called only while more data exists and no load is running. */
    abstract fun fetchMoreData()
}
