/*
 * Spaces rows of the tag book list: 20dp on each side, 15dp below every item, and 15dp above the
 * first item when the fragment's filter group is hidden.
 */
package app.framework.common.ui.home.tag

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils as DensityUtil

class TagItemDecoration(val fragment: TagBookListFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view being removed can report NO_POSITION here, which never equals 0, so it gets no
        // top gap.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0 && fragment.mBinding.filterGroup.visibility != View.VISIBLE) {
            outRect.top = DensityUtil.dp(15) // 只为第一条设置 top 间距
        }

        outRect.bottom = DensityUtil.dp(15) // 每个 item 间距
        outRect.left = DensityUtil.dp(20)
        outRect.right = DensityUtil.dp(20)
    }
}
