/*
 * Gives every list row 20dp on the left, 12dp on the right and 15dp below, so rows sit 15dp apart.
 */
package app.framework.common.ui.home.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils.dpToPx

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition is 0 only for the first row, so the 15dp top gap appears once.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 15.dpToPx()
        }
        outRect.bottom = 15.dpToPx()
        outRect.left = 20.dpToPx()
        outRect.right = 12.dpToPx()
    }
}
