/*
 * Spaces the activity center cards. Every item gets 20dp on the left and right and 12dp below.
 * Only the item at adapter position 0 also gets 20dp above, which gives the list a larger gap at
 * the top.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils.dp

class ActivityCenterItemDecoration :RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val bigInterval = 20.dp
        val smallInterval = 12.dp
        if (position==0){
            outRect.top = bigInterval
        }
        outRect.bottom = smallInterval
        outRect.left = bigInterval
        outRect.right = bigInterval
    }
}
