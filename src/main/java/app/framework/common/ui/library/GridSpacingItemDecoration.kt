/*
 * Spaces the cells of a grid RecyclerView evenly by giving each cell a share of two 19dp outer
 * edges and the 19dp gaps between columns, plus a 12dp bottom gap. When includeEdge is set
 * (hasHeader and enabled both read and write the same flag), position 0 gets no offsets and the
 * column count starts at position 1. With any layout manager other than GridLayoutManager, no
 * offsets are set here.
 */
package app.framework.common.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    var includeEdge = false

    /** The shelf's banner header takes position 0 (the includeEdge layout). */
    var hasHeader: Boolean
        get() = includeEdge
        set(value) {
            includeEdge = value
        }
    var enabled: Boolean
        get() = includeEdge
        set(value) {
            includeEdge = value
        }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val spanCount = manager.spanCount
            val postion = parent.getChildAdapterPosition(view)
            // A full-width header at position 0 gets no spacing when includeEdge is on.
            if ((postion == 0) and includeEdge) {
                return
            }
            val columnNum = (if (includeEdge) {
                postion - 1
            } else {
                postion
            }) % spanCount
            val itemW = DensityUtils.dpToPx(19F)
            val edgeW = DensityUtils.dpToPx(19F)
            // Each cell gets (itemW*(spanCount-1) + 2*edgeW)/spanCount of horizontal padding in
            // total. With spanCount 3 and w = 19dp, that share is 4w/3: column 0 gets left w and
            // right w/3, column 1 gets 2w/3 on each side, and column 2 gets w/3 and w, so
            // neighbouring cells always sum to w.
            outRect.left =
                ((itemW - ((itemW * (spanCount - 1)) + (edgeW * 2)) / spanCount) * columnNum + edgeW).toInt()
            outRect.right =
                ((columnNum + 1) * ((itemW * (spanCount - 1)) + (edgeW * 2)) / spanCount - itemW * columnNum - edgeW).toInt()
            outRect.bottom = DensityUtils.dpToPx(12F).toInt()
        }
    }

}
