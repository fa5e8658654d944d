/*
 * Keeps the genre tab strip in step with the main genre list each time the list comes to rest. A
 * pending jump set on the fragment runs first and is cleared. Otherwise, while auto-select is on,
 * the tab is chosen from the first visible row. An idle state seen while auto-select is off
 * switches it back on for the next scroll that settles.
 */
package app.framework.common.ui.genre

import androidx.recyclerview.widget.RecyclerView

class GenreScrollListener constructor(private val fragment: GenreFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (this.fragment.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This is cleared before scrolling so the idle state after this jump goes to the other
            // branches.
            this.fragment.pendingScroll = false
            this.fragment.scrollToPosition(
                this.fragment.mBinding.genrePageList,
                this.fragment.pendingScrollPosition
            )
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.autoSelectEnabled) {
            val view = recyclerView.getChildAt(0)
            val firstPosition = recyclerView.getChildLayoutPosition(view)
            val lastView = recyclerView.getChildAt(recyclerView.childCount - 1)
            val lastPosition = recyclerView.getChildLayoutPosition(lastView)
            // Only a first visible position that is a key of positionGroups changes the selected
            // tab.
            if (this.fragment.controller.positionGroups.keys.contains(firstPosition)) {
                // When the list's last item is visible, the last tab is selected even if the first
                // row maps to an earlier group. Otherwise the mapped tab is used, with 0 as the
                // fallback.
                val pos = if (lastPosition == this.fragment.controller.adapter.itemCount - 1) {
                    this.fragment.topController.adapter.itemCount - 1
                } else {
                    this.fragment.controller.positionGroups[firstPosition] ?: 0
                }
                this.fragment.mBinding.genreTopList.smoothScrollToPosition(pos)
                this.fragment.topController.setSelect(pos)
            }

        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.autoSelectEnabled = true
        }
    }
}
