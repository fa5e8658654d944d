/*
 * Gives 8 dp of top spacing to each SearchBookByNameItem_ row after the first, and no offset to
 * the first row or any other model type.
 */
package app.framework.common.ui.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils as DensityUtil

class SearchItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1, for example a view being removed) get no offset.
        if (pos <= 0) {
            outRect.setEmpty()
        } else {
            // With any other adapter type, item is null and the else branch clears the offset.
            val adapter = parent.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter
            val item = adapter?.getModelAtPosition(pos)
            if (item is SearchBookByNameItem_) {
                outRect.top = DensityUtil.dpToPx(8)
            } else {
                outRect.setEmpty()
            }
        }

    }
}
