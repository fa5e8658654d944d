/*
 * Spaces the rows of the premium list: 15dp on both sides, 5dp below, and 10dp above the first row
 * only.
 */
package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val spacing = DensityUtils.dpToPx(15)
        // Because only row 0 gets top space, the gap between two rows is the upper row's 5dp
        // bottom offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DensityUtils.dpToPx(10)
        } else {
            outRect.top = 0
        }
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = DensityUtils.dpToPx(5)

    }
}
