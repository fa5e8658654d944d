/*
 * Gives each row of the exclusive epoxy list its spacing, chosen by the class of the model at that
 * adapter position. Column-based models take their realPos or realPosition modulo the column
 * count, so outer columns get a 20dp edge while inner gutters are split so that every cell in a
 * row loses the same horizontal width. Single-column models get only a top gap, and any other
 * model, a non-epoxy adapter or a view without an adapter position gets an empty rect.
 */
package app.framework.common.ui.exclusive

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BookGridItem2
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItem2
import app.framework.common.ui.home.epoxy_models.BookListItem2
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.HomeBannerItem2
import app.framework.common.ui.home.epoxy_models.TitleItemModel
import app.framework.common.ui.home.epoxy_models.TitleLikeItem_
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import app.statusbar.DensityUtils
import app.statusbar.DensityUtils as DensityUtil

class ExclusiveItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed, so
        // such views get no offsets.
        if (adapter is EpoxyControllerAdapter && position >= 0) {
            // 判断是否普通 item，是的话加上边距
            val currentModelItem: EpoxyModel<*> = adapter.getModelAtPosition(position)
            // 精选的item
            when (currentModelItem) {
                is TopicStreamerItemModel -> {
                    // For two columns, side insets of 20+10 and 10+20 dp mean both cells lose 30dp
                    // and the gap between them is 20dp.
                    if (currentModelItem.realPosition % 2 == 0) {
                        outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(16), DensityUtil.dpToPx(10), 0)
                    } else {
                        outRect.set(DensityUtil.dpToPx(10), DensityUtil.dpToPx(16), DensityUtil.dpToPx(20), 0)
                    }
                }
                is BookListLiteItemModel -> {
                    // This uses the same two-column scheme with a 16dp inner gap, so each cell
                    // loses 28dp.
                    if (currentModelItem.realPos % 2 == 0) {
                        outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(16), DensityUtil.dpToPx(8), 0)
                    } else {
                        outRect.set(DensityUtil.dpToPx(8), DensityUtil.dpToPx(16), DensityUtil.dpToPx(20), 0)
                    }
                }
                is BookLikeItem2 -> {
                    outRect.set(0, DensityUtil.dpToPx(12), 0, 0)
                }
                is BookListItem2 -> {
                    outRect.set(0, DensityUtil.dpToPx(12), 0, 0)
                }
                is BookGridItem2 -> {
                    // For three columns, 20+6.67, 13.33+13.33 and 6.67+20 dp each sum to 26.67dp,
                    // and each inner gap is 20dp; the fractional values use the float overload of
                    // dpToPx, truncated to int.
                    when ((currentModelItem.realPos % 3)) {
                        0 -> outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(12), DensityUtils.dpToPx(6.6666665f).toInt(), 0)
                        1 -> outRect.set(DensityUtils.dpToPx(13.333333f).toInt(), DensityUtil.dpToPx(12), DensityUtils.dpToPx(13.333333f).toInt(), 0)
                        else -> outRect.set(DensityUtils.dpToPx(6.6666665f).toInt(), DensityUtil.dpToPx(12), DensityUtil.dpToPx(20), 0)
                    }
                }
                is BookGridSmallItemModel -> {
                    // For four columns, 20+2, 14+8, 8+14 and 2+20 dp each sum to 22dp, giving 16dp
                    // gaps.
                    when (currentModelItem.realPos % 4) {
                        0 -> outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(12), DensityUtils.dpToPx(2f).toInt(), 0)
                        1 -> outRect.set(DensityUtils.dpToPx(14f).toInt(), DensityUtil.dpToPx(12), DensityUtil.dpToPx(8), 0)
                        2 -> outRect.set(DensityUtil.dpToPx(8), DensityUtil.dpToPx(12), DensityUtils.dpToPx(14f).toInt(), 0)
                        3 -> outRect.set(DensityUtils.dpToPx(2f).toInt(), DensityUtil.dpToPx(12), DensityUtil.dpToPx(20), 0)
                    }
                }
                is HomeBannerItem2 -> {
                    // Banners are inset 14dp on both sides with no top gap.
                    outRect.set(DensityUtil.dpToPx(14), 0, DensityUtil.dpToPx(14), 0)
                }
                is TitleItemModel -> {
                    outRect.set(DensityUtil.dpToPx(0), DensityUtil.dpToPx(12), DensityUtil.dpToPx(0), 0)
                }
                is TitleLikeItem_ -> {
                    outRect.set(DensityUtil.dpToPx(0), DensityUtil.dpToPx(12), DensityUtil.dpToPx(0), 0)
                }
                else -> {
                        // Models not listed above get no spacing.
                        outRect.setEmpty()
                }
            }
        } else {
            outRect.setEmpty()
        }
    }
}
