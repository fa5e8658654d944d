/*
 * Pads each message row by 20 dp on the left and right and 14 dp on top, converting dp to pixels;
 * the bottom keeps the value the base call sets.
 */
package app.framework.common.ui.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils as DensityUtil

class MessageItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = DensityUtil.dpToPx(20)
        outRect.right = DensityUtil.dpToPx(20)
        outRect.top = DensityUtil.dpToPx(14)
    }
}
