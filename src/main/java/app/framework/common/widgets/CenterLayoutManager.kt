/*
 * A horizontal linear layout manager whose smooth scrolls stop with the target item centred in the
 * RecyclerView, not just brought into view. smoothScrollToPosition hands the target to a
 * CenterSmoothScroller, and that scroller's calculateDtToFit returns the gap between the two
 * midpoints.
 */
package app.framework.common.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val centerSmoothScroller = CenterSmoothScroller(recyclerView.context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // snapPreference is ignored. For example, an item spanning 100..200 (mid 150) in a box
            // spanning 0..400 (mid 200) gives 50, the shift that puts the item's middle on the
            // box's middle.
            val viewMid = (viewEnd - viewStart) / 2 + viewStart
            val boxMid = (boxEnd - boxStart) / 2 + boxStart
            return boxMid - viewMid
        }
    }
}
