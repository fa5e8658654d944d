/*
 * Calls onLoadMore with an increasing page number when the last visible item comes within
 * visibleThreshold of the end of the list. The loading flag gates requests. It starts true, is
 * cleared when the item count changes during a scroll or whenever scrolling settles, and is set
 * again as each page is requested. resetState returns everything to the starting page.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {
    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    var loading = true
    private val startingPageIndex = 0

    /**
     * Staggered grids scale the threshold by span count, e.g. 5 × 3 spans gives 15; the grid
     * branch leaves it at 5.
     */
    init {
        if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is GridLayoutManager) {
            visibleThreshold *= 1
        }
    }

    /**
     * Layout managers other than these three yield position 0.
     */
    private fun getLastVisibleItem(): Int {
        var lastVisibleItemPosition = 0
        if (layoutManager is StaggeredGridLayoutManager) {
            // Last visible position of each span
            val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }
        return lastVisibleItemPosition
    }

    /**
     * Returns the largest per-span position, e.g. [4, 9, 7] gives 9; an empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    private fun scrollState() {
        val lastVisibleItemPosition = getLastVisibleItem()
        val totalItemCount = layoutManager.itemCount

        // With a threshold of 5 and 20 items, a last visible position of 16 gives 21 > 20 and
        // requests the next page; the first request is page 1.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {

            loading = true
            previousTotalItemCount = totalItemCount
            currentPage++
            onLoadMore(currentPage)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // Clearing loading when scrolling stops lets the next check request a page even if the
            // last load added no items.
            if (loading) {
                loading = false
                previousTotalItemCount = layoutManager.itemCount
            }
            scrollState()
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount


        if (loading && totalItemCount != previousTotalItemCount) {
            loading = false
        }

        scrollState()
    }

    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int)
}
