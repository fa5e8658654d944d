/*
 * Arranges children in rows from left to right and routes child clicks to one stored callback.
 * onMeasure and onLayout walk the children with the same rule: start a new row when the next child
 * plus its margins would pass the width inside the padding, unless the row is still empty, so the
 * measured size matches where children land. The callback is attached to the existing children
 * when a listener is set and to each later child in onViewAdded.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right in rows, wrapping to a new row when one is full. A click
 * on a child goes to the item click listener.
 */
class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    fun interface ItemClickListener {
        fun onItemClick(view: View)
    }

    interface OnItemClickListener {
        fun onItemClick(parent: View, child: View, position: Int)
    }

    interface OnChildClickListener {
        fun onChildClick(parent: View, child: View, position: Int)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(parent: View, child: View, position: Int)
    }

    interface OnFilterChangeListener {
        fun onFilterSelected(parent: View, child: View, position: Int)
    }

    /**
     * Null until a listener is set; bindClick does nothing while it is null, so children added
     * before that get no click listener until one is set.
     */
    private var onChildClick: ((View, Int) -> Unit)? = null

    fun setItemClickListener(listener: ItemClickListener) {
        onChildClick = { view, _ -> listener.onItemClick(view) }
        bindClicks()
    }

    /** The listener gets the clicked child and its index. */
    fun setItemClickListener(listener: (View, Int) -> Unit) {
        onChildClick = listener
        bindClicks()
    }

    private fun bindClicks() {
        for (i in 0 until childCount) {
            bindClick(getChildAt(i))
        }
    }

    private fun bindClick(child: View) {
        val listener = onChildClick ?: return
        // The index is looked up at click time, so it follows children added or removed after
        // binding; this replaces any click listener the child already had.
        child.setOnClickListener { listener(it, indexOfChild(it)) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        bindClick(child)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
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
            // An empty row never wraps, so a child wider than the row still gets a row to itself.
            // With maxWidth 300 and children 120, 120 and 100 wide, the rows hold 240 and 100, and
            // width becomes 240.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
            width = maxOf(width, lineWidth)
        }
        // The last row is added here, because the loop adds a row's height only when a new row
        // starts.
        height += lineHeight
        // resolveSize fits the wanted size to the spec: under EXACTLY the spec's size wins, under
        // AT_MOST the smaller of the two.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // Margins offset the child inside its slot; w includes both side margins, so the next
            // child starts after this one's right margin.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Any other params are converted by generateLayoutParams(p), which keeps the
     * MarginLayoutParams casts in onMeasure and onLayout valid.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
