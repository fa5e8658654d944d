package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list spacing in pixels: every item gets bottom below it, and the first item also gets
 * top above it.
 */
class SpaceItemDecoration(private val bottom: Int, private val top: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottom
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top
        }
    }
}
