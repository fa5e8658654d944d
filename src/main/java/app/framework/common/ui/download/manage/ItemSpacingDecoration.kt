/*
 * Adds 20 dp of space, converted to pixels, below and to the right of each item in a RecyclerView.
 */
package app.framework.common.ui.download.manage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = DensityUtils.dpToPx(20f).toInt()
        // The right gap reuses the bottom value so both gaps stay equal.
        outRect.right = outRect.bottom
    }
}
