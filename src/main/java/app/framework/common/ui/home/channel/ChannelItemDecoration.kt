/*
 * Gives each Epoxy model on the channel page its spacing by model type, so cells in two-, three-
 * and four-column grids get equal widths. getItemOffsets finds the child's model through its
 * adapter position. Grid models then choose their column from their own position within their
 * group. List rows get only a top gap and banners only side padding. Other models, or an adapter
 * that is not an Epoxy adapter, get no offset.
 */
package app.framework.common.ui.home.channel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BookGridItem2
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItem2
import app.framework.common.ui.home.epoxy_models.BookListItem2
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.HomeBannerItem2
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import app.statusbar.DensityUtils
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.statusbar.DensityUtils as DensityUtil

class ChannelItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
            var item = adapter.getModelAtPosition(position)
            if (item is TopicStreamerItemModel) {
                // The adapter position counts every model above this one, so the model's own index
                // decides the column. For example, realPosition 3 is odd and lands in the right
                // column with 10dp left and 20dp right.
                position = item.realPosition
                if (position % 2 == 0)
                    outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(16), DensityUtil.dpToPx(10), 0)
                else
                    outRect.set(DensityUtil.dpToPx(10), DensityUtil.dpToPx(16), DensityUtil.dpToPx(20), 0)
            } else if (item is BookListLiteItemModel) {
                position = item.realPos
                // Same two-column split with an 8dp inner edge: each cell loses 28dp at its sides,
                // and neighbours sit 16dp apart.
                outRect.set(if (position % 2 == 0) {
                    DensityUtil.dpToPx(20)
                } else {
                    DensityUtil.dpToPx(8)
                }, DensityUtil.dpToPx(16), if (position % 2 == 0) {
                    DensityUtil.dpToPx(8)
                } else {
                    DensityUtil.dpToPx(20)
                }, 0)
            } else if (item is BookLikeItem2) {
                outRect.set(0, DensityUtil.dpToPx(12), 0, 0)
            } else if (item is BookListItem2) {
                outRect.set(0, DensityUtil.dpToPx(12), 0, 0)
            } else if (item is BookGridItem2) {
                position = item.realPos
                // Each of the three columns loses 26.67dp in total (20+6.67, 13.33+13.33,
                // 6.67+20), so widths match, and neighbouring inner edges add to a 20dp gap. Float
                // results are truncated by toInt.
                when (position % 3) {
                    0 -> outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(12), DensityUtils.dpToPx(6.6666665f).toInt(), 0)
                    1 -> outRect.set(DensityUtils.dpToPx(13.333333f).toInt(), DensityUtil.dpToPx(12), DensityUtils.dpToPx(13.333333f).toInt(), 0)
                    else -> outRect.set(DensityUtils.dpToPx(6.6666665f).toInt(), DensityUtil.dpToPx(12), DensityUtil.dpToPx(20), 0)
                }
            } else if (item is BookGridSmallItemModel) {
                position = item.realPos
                // Each of the four columns loses 22dp (20+2, 14+8, 8+14, 2+20), keeping widths
                // equal, and neighbouring edges add to a 16dp gap.
                when (position % 4) {
                    0 -> outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(12), DensityUtils.dpToPx(2f).toInt(), 0)
                    1 -> outRect.set(DensityUtils.dpToPx(14f).toInt(), DensityUtil.dpToPx(12), DensityUtil.dpToPx(8), 0)
                    2 -> outRect.set(DensityUtil.dpToPx(8), DensityUtil.dpToPx(12), DensityUtils.dpToPx(14f).toInt(), 0)
                    3 -> outRect.set(DensityUtils.dpToPx(2f).toInt(), DensityUtil.dpToPx(12), DensityUtil.dpToPx(20), 0)
                }
            } else if (item is HomeBannerItem2)
                // Banners get side padding only, with no top gap.
                outRect.set(DensityUtil.dpToPx(14), 0, DensityUtil.dpToPx(14), 0)
            else
                outRect.setEmpty()
        } else outRect.setEmpty()
    }
}
