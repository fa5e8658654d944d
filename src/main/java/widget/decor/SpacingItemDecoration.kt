/*
 * Adds spacing around RecyclerView items for vertical and horizontal GridLayoutManager and
 * LinearLayoutManager layouts, using dp values copied from a Builder. In a grid, the cross-axis
 * offsets split the outer edges and inner gaps so that every item in a line gives up the same
 * width. The first line gets the leading edge, later lines get the gap, and the last line gets the
 * trailing edge. In a linear list, the first and last items take the edges and neighbours each
 * take half the gap. Any other layout manager keeps the zero offsets set by the base call.
 */
package widget.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils
import app.statusbar.DensityUtils as DensityUtil

class SpacingItemDecoration constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    //左边的padding值
    val edgeLeft: Int = builder.edgeLeft
    //右边的padding值
    val edgeRight: Int = builder.edgeRight
    //上边的padding值
    val edgeTopFirst: Int = builder.edgeTopFirst
    //下边的padding值
    val edgeBottomLast: Int = builder.edgeBottomLast
    //item之间的横向间隔
    val gapHorizontal: Int = builder.gapHorizontal
    //item之间的纵向间隔
    val gapVertical: Int = builder.gapVertical

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val adapter = parent.adapter
        //item总数
        val childCount = adapter?.itemCount ?: 0
        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first or grids
        // would get the linear offsets.
        if (layoutManager is GridLayoutManager) {
            if (layoutManager.orientation  == GridLayoutManager.VERTICAL) {
                // The column is taken from position mod spanCount, which holds only while each
                // item fills one span.
                val spanCount: Int = layoutManager.spanCount //获取总共的列数
                //第几个Item
                val childAdapterPosition: Int = parent.getChildAdapterPosition(view)
                //在第几列
                val columnIndex = childAdapterPosition % spanCount
                // Each outer side ends up with this whole sum of left and right edges, not just
                // its own edge value.
                val edgeWidthSum = DensityUtil.dpToPx(edgeLeft).toFloat() + DensityUtil.dpToPx(edgeRight)
                val columnGapWidth = DensityUtils.dpToPxF(gapHorizontal).toFloat()
                val columnIndexFloat = columnIndex.toFloat()
                val spanCountFloat = spanCount.toFloat()
                val itemLeft: Float =
                    (2f * edgeWidthSum + (spanCount - 1) * columnGapWidth) / spanCountFloat
                val itemRight: Float =
                    (2f * edgeWidthSum + (spanCount - 1) * columnGapWidth) * (columnIndexFloat + 1) / spanCountFloat
                // With 3 spans, an edge sum of 16px and a gap of 8px, itemLeft is 16. Left offsets
                // are 16, 8 and 0, and right offsets are 0, 8 and 16. Every item gives up 16px,
                // and each right-plus-left pair between neighbours adds up to 8.
                outRect.left = ((columnGapWidth - itemLeft) * columnIndexFloat + edgeWidthSum).toInt()
                outRect.right = (itemRight - columnIndexFloat * columnGapWidth - edgeWidthSum).toInt()


                //处理顶部的间隔，如果是第一行
                if (childAdapterPosition < spanCount) {
                    //需要保留上边的padding大小
                    outRect.top = DensityUtils.dpToPxF(edgeTopFirst).toInt()
                } else {
                    // Later rows get the gap on top only, and their bottom stays at the base
                    // call's zero unless they are in the last row. The last row starts at
                    // (ceil(count/spans) − 1) × spans: 7 items in 3 spans give three rows, so only
                    // position 6 gets edgeBottomLast.
                    outRect.top = DensityUtils.dpToPxF(gapVertical).toInt()
                }

                //最后一行
                if (childAdapterPosition >= ((childCount + spanCount - 1) / spanCount - 1) * spanCount) {
                    //需要保留下边的padding大小
                    outRect.bottom = DensityUtils.dpToPxF(edgeBottomLast).toInt()
                }

            } else {
                // Horizontal grids fill each column with spanCount rows, so positions below
                // spanCount form the first column, and the last column is found with the same
                // ceiling formula as the last row above.
                val spanCount: Int = layoutManager.spanCount //获取总共的行数
                //第几个Item
                val childAdapterPosition: Int = parent.getChildAdapterPosition(view)
                //在第几行
                val rowIndex = childAdapterPosition % spanCount
                val edgeHeightSum = DensityUtils.dpToPxF(edgeTopFirst) + DensityUtils.dpToPxF(edgeBottomLast)
                val rowGapHeight = DensityUtils.dpToPxF(gapVertical).toFloat()
                val rowIndexFloat = rowIndex.toFloat()
                val spanCountFloat = spanCount.toFloat()
                val itemTop: Float =
                    (2f * edgeHeightSum + (spanCount - 1) * rowGapHeight) / spanCountFloat
                val itemBottom: Float =
                    (2f * edgeHeightSum + (spanCount - 1) * rowGapHeight) * (rowIndexFloat + 1) / spanCountFloat
                // Same scheme along rows. With 2 spans, edge sum 20px and gap 10px, each item gets
                // 25: row 0 top/bottom is 20/5 and row 1 is 5/20. The first row and the last row
                // each get the whole edge sum.
                outRect.top = ((rowGapHeight - itemTop) * rowIndexFloat + edgeHeightSum).toInt()
                outRect.bottom = (itemBottom - rowIndexFloat * rowGapHeight - edgeHeightSum).toInt()

                //处理左边的间隔，如果是第一列
                if (childAdapterPosition < spanCount) {
                    //需要保留左边的padding大小
                    outRect.left = DensityUtils.dpToPxF(edgeLeft).toInt()
                } else {
                    // Later columns get the gap on the left only, and their right offset stays
                    // zero unless they are in the last column.
                    outRect.left = DensityUtils.dpToPxF(gapHorizontal).toInt()
                }

                //最后一列
                if (childAdapterPosition >= ((childCount + spanCount - 1) / spanCount - 1) * spanCount) {
                    //需要保留右边的padding大小
                    outRect.right = DensityUtils.dpToPxF(edgeRight).toInt()
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            //内部的间隔
            //第几个Item
            val childAdapterPosition: Int = parent.getChildAdapterPosition(view)
            // Neighbours each take an integer half of the gap: a gap that converts to 11px gives 5
            // on each side, so the items end up 10px apart.
            when (layoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    //处理左边的间隔，如果是第一个item
                    if (childAdapterPosition == 0) {
                        //需要保留左边的padding大小
                        outRect.left = DensityUtil.dpToPx(edgeLeft)
                    } else {
                        outRect.left = DensityUtil.dpToPx(gapHorizontal) / 2
                    }

                    //处理右边的间隔，如果是最后一个item
                    if (childAdapterPosition == childCount - 1) {
                        //需要保留右边的padding大小
                        outRect.right = DensityUtil.dpToPx(edgeRight)
                    } else {
                        outRect.right = DensityUtil.dpToPx(gapHorizontal) / 2
                    }
                    // The cross axis gets both edge values for every item, not just the first or
                    // last.
                    outRect.top = DensityUtil.dpToPx(edgeTopFirst)
                    outRect.bottom = DensityUtil.dpToPx(edgeBottomLast)
                }
                LinearLayoutManager.VERTICAL -> {
                    //处理顶部的间隔，如果是第一个item
                    if (childAdapterPosition == 0) {
                        //需要保留上边的padding大小
                        outRect.top = DensityUtil.dpToPx(edgeTopFirst)
                    } else {
                        outRect.top = DensityUtil.dpToPx(gapVertical) / 2
                    }

                    // With a single item, position 0 is also childCount − 1, so that item gets
                    // both the top and the bottom edge.
                    if (childAdapterPosition == childCount - 1) {
                        //需要保留下边的padding大小
                        outRect.bottom = DensityUtil.dpToPx(edgeBottomLast)
                    } else {
                        outRect.bottom = DensityUtil.dpToPx(gapVertical) / 2
                    }
                    outRect.left = DensityUtil.dpToPx(edgeLeft)
                    outRect.right = DensityUtil.dpToPx(edgeRight)
                }
            }
        }
    }

    /**
     * The constructor reads these plain values once, so changing a Builder afterwards does not
     * affect a decoration already built.
     */
    class Builder {
        var edgeLeft = 0
        var edgeRight = 0
        var edgeTopFirst = 0
        var edgeBottomLast = 0
        var gapHorizontal = 0
        var gapVertical = 0
    }
}
