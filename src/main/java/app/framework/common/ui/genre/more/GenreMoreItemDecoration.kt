/*
 * Spaces genre list items with 20dp at each side and 14dp below. Only the first item gets 14dp
 * above it, and only while the fragment's filter group is not visible.
 */
package app.framework.common.ui.genre.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils as DensityUtil

class GenreMoreItemDecoration(
    private val fragment: GenreMoreFragment
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0 &&
            fragment.mBinding.filterGroup.visibility != View.VISIBLE
        ) {
            outRect.top = DensityUtil.dp(14)
        }
        outRect.bottom = DensityUtil.dp(14)
        outRect.left = DensityUtil.dp(20)
        outRect.right = DensityUtil.dp(20)
    }
}
