/*
 * Gives grid book items in an Epoxy-backed RecyclerView left and right insets that depend on the
 * column, plus a bottom gap, chosen from each model's index.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.bookdetail.epoxy_models.GridBookItem
import app.statusbar.DensityUtils.dpToPx

// Offsets for items laid out in four columns.
class BookDetailSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A position of -1 (the view is no longer bound) or an adapter that is not Epoxy's leaves
        // the rect unchanged.
        if (position >= 0 && adapter is com.airbnb.epoxy.EpoxyControllerAdapter) {
            val item = adapter.getModelAtPosition(position)
            if (item is GridBookItem) {
                // The index modulo 4 picks the column. For example, index 6 gives 2, so the item
                // gets 8dp left and 14dp right. The outer columns keep 20dp at the screen edge,
                // and each pair of neighbours adds up to a 16dp gap.
                when (item.index % 4) {
                    0 -> {
                        outRect.set(20.dpToPx(), 0, 2.dpToPx(), 12.dpToPx())
                    }
                    1 -> {
                        outRect.set(14.dpToPx(), 0, 8.dpToPx(), 12.dpToPx())
                    }
                    2 -> {
                        outRect.set(8.dpToPx(), 0, 14.dpToPx(), 12.dpToPx())
                    }
                    3 -> {
                        outRect.set(2.dpToPx(), 0, 20.dpToPx(), 12.dpToPx())
                    }
                }
            }
        }
    }
}
