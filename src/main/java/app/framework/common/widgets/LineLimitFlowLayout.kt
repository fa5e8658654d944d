/*
 * onMeasure and onLayout apply the same wrap rule to the children that are not GONE: a child opens
 * a new row when its row already has a child and its width plus margins would pass the inner
 * width. onMeasure sizes the layout to the widest row and the sum of the kept rows' heights.
 * onLayout places the same children and gives each child after the last row a zero frame.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right in rows and shows only the children that fit in the
 * first maxLines rows (one by default); the others are not laid out.
 */
class LineLimitFlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * A value below 1 never equals the row count, so in that case no row limit applies.
     */
    var maxLines = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lines = 1
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Example: with an inner width of 300 and children 120, 120 and 100 wide, 240 fits and
            // 340 wraps the third child to row 2; a lone child wider than 300 still gets its own
            // row.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                // On the last allowed row the loop stops, so later children add no width or
                // height.
                if (lines == maxLines) break
                lines++
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
            width = maxOf(width, lineWidth)
        }
        // Adds the last row's height, which the loop only adds when a wrap happens.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var lines = 1
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var full = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (x > paddingLeft && x + w > maxRight) {
                // Unlike onMeasure, the loop goes on and full stays set, so each later child still
                // gets a frame.
                if (lines == maxLines) full = true
                lines++
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            if (full) {
                child.layout(0, 0, 0, 0)
                continue
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
