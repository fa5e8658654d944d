/*
 * Gives every RecyclerView item 20dp of space on its right and bottom, converted to pixels through
 * DensityUtils. The left and top offsets stay as the superclass set them.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val space = DensityUtils.dp(20f).toInt()
        outRect.right = space
        outRect.bottom = space
    }
}
