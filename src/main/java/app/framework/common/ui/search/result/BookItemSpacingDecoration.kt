/*
 * Gives every item in the RecyclerView 20dp of space on its left, right and bottom, converted to
 * pixels for each item; the top stays as the base class sets it.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.statusbar.DensityUtils.dpToPx

class BookItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val left = 20.dpToPx()
        val right = 20.dpToPx()
        val spacing = 20.dpToPx()
        outRect.left = left
        outRect.right = right
        outRect.bottom = spacing
    }
}
