/*
 * Spaces the recommendation carousel: a wider left inset on the first book, and a right inset
 * after the last.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.Recommend
import app.statusbar.DensityUtils as DensityUtil

class RecommendItemDecoration(private val recommendInfo: Recommend):RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childPosition = parent.getChildAdapterPosition(view)
        // With three books: position 0 gets 24dp left, position 1 gets 14dp, and position 2 gets
        // 14dp left and 20dp right. A single book gets 24dp left and 20dp right.
        if (childPosition==0)
            outRect.left = DensityUtil.dp(24)
        else
            outRect.left = DensityUtil.dp(14)

        if(childPosition==(recommendInfo.data.size-1))
            outRect.right = DensityUtil.dp(20)
    }
}
