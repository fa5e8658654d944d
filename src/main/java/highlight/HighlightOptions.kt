package highlight

import android.view.View
import group.deny.highlight.shape.HighlightShape

/**
 * One highlight: the view lit up (or its id in the page), the tip shown next to it (a view, or a
 * layout to inflate), how the tip is placed, and the hole's shape.
 */
open class HighlightOptions {

    @set:JvmName("assignHighlightView")
    var highlightView: View? = null

    var viewId: Int = 0

    @set:JvmName("assignTipView")
    var tipView: View? = null

    var layoutId: Int = 0

    var shape: HighlightShape? = null

    var strokeWidth: Float = 0f

    var cornerRadius: Float = 0f

    @set:JvmName("assignOffset")
    var offset: HighlightOffset = HighlightOffset()

    val constraints: MutableList<HighlightConstraint> = mutableListOf(HighlightConstraint.Below)

    // The other names callers give the same settings.
    var targetView: View?
        get() = highlightView
        set(value) {
            highlightView = value
        }

    var anchorView: View?
        get() = highlightView
        set(value) {
            highlightView = value
        }

    var view: View?
        get() = highlightView
        set(value) {
            highlightView = value
        }

    @set:JvmName("assignTipsView")
    var tipsView: View?
        get() = tipView
        set(value) {
            tipView = value
        }

    var customView: View?
        get() = tipView
        set(value) {
            tipView = value
        }

    var anchorViewId: Int
        get() = viewId
        set(value) {
            viewId = value
        }

    var layoutRes: Int
        get() = layoutId
        set(value) {
            layoutId = value
        }

    @set:JvmName("assignMarginOffset")
    var marginOffset: HighlightOffset
        get() = offset
        set(value) {
            offset = value
        }

    fun setHighlightView(view: View?) {
        highlightView = view
    }

    fun setTipsView(view: View?) {
        tipView = view
    }

    fun setConstraints(list: List<HighlightConstraint>) {
        constraints.clear()
        constraints.addAll(list)
    }

    fun setMarginOffset(offset: HighlightOffset) {
        this.offset = offset
    }
}
