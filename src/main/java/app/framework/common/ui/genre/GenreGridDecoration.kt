/*
 * Sets offsets for genre tiles in a three-column grid so each tile gets the same total horizontal
 * inset while the gaps between columns and the outer padding stay fixed. Only GenreItemModel rows
 * in an Epoxy adapter are affected.
 */
package app.framework.common.ui.genre

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.genre.epoxy_models.GenreItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.statusbar.DensityUtils.dp

/**
 * Spreads the horizontal spacing of a three-column grid evenly, with outer padding on both sides.
 */
class GenreGridDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
            val m = adapter.getModelAtPosition(position)
            if (m is GenreItemModel) {
                // Holds the column index, 0 to 2. With 16 and 20 dp, allMargin is 72 and each
                // column's insets add up to 24: column 0 gets left 20 and right 4, column 1 gets
                // 12 and 12, and column 2 gets 4 and 20, so each gap between columns is 4+12=16.
                val spanSize = m.getRealPos() % 3
                val spanMargin = dp(16)
                val marginPadding = dp(20)
                val allMargin = spanMargin * 2 + marginPadding * 2
                outRect.left =
                    marginPadding + ((spanMargin - allMargin / 3) * spanSize)
                outRect.right =
                    allMargin * (spanSize + 1) / 3 - spanSize * spanMargin - marginPadding
                outRect.bottom = dp(16)
            }
        }
    }
}
