/*
 * Gives every RecyclerView item 8 dp of space on its left and right, and none above or below
 * because the base call zeroes the offsets. Items placed side by side therefore sit 16 dp apart.
 */
package app.framework.common.view.actiondialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DensityUtils.dpToPx(8)
        outRect.left = DensityUtils.dpToPx(8)
    }

}
