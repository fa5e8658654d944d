/*
 * Spaces list items 14dp apart vertically and 20dp from each side. Only the item at adapter
 * position 0 also gets 14dp above it, so the gap between items comes from the bottom offset alone.
 */
package app.framework.common.ui.home.discount

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils as DensityUtil

class DiscountItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DensityUtil.dp(14)
        }
        outRect.bottom = DensityUtil.dp(14)
        outRect.left = DensityUtil.dp(20)
        outRect.right = DensityUtil.dp(20)
    }
}
