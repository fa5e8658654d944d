package group.deny.highlight

import android.app.Activity
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import highlight.HighlightConstraint
import highlight.HighlightOptions

/**
 * Shows highlights over a page: the layer covers the root, each highlighted view shines through
 * the mask and its tip is placed next to it. A tap on the mask shows the next step, and closes the
 * layer after the last one.
 */
class HighlightImpl(private val root: ViewGroup) : Highlight {

    constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    val highlightView = HighlightView(root.context)

    // Each entry is one step; all highlights of a step show together.
    val parameters: MutableList<List<HighlightOptions>> = mutableListOf()

    var onDismissListener: (() -> Unit)? = null

    // Taps outside the tips move to the next step, closing the layer after the last.
    var dismissOnTouchOutside = true

    var isShowing = false
        private set

    private var stepIndex = 0

    // The same list and listener under their other names.
    val highlightParameters: MutableList<List<HighlightOptions>>
        get() = parameters

    var dismissListener: (() -> Unit)?
        get() = onDismissListener
        set(value) {
            onDismissListener = value
        }

    init {
        highlightView.maskView.setOnClickListener {
            if (dismissOnTouchOutside) showNext()
        }
        highlightView.onBackPressed = { dismiss() }
    }

    fun highlight(options: () -> HighlightOptions): HighlightImpl {
        parameters.add(listOf(options()))
        return this
    }

    fun enableHighlight(enable: Boolean): HighlightImpl {
        highlightView.enableHighlight = enable
        return this
    }

    fun interceptBackPressed(intercept: Boolean): HighlightImpl {
        highlightView.interceptBackPressed = intercept
        return this
    }

    /**
     * Adds the layer over the root and shows the first step; does nothing while showing or with
     * nothing to show.
     */
    fun show() {
        if (isShowing || parameters.isEmpty()) return
        isShowing = true
        if (highlightView.parent == null) {
            root.addView(highlightView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        highlightView.requestFocus()
        // Placed once the views are laid out, so their positions are known.
        stepIndex = 0
        highlightView.post { showStep(parameters[stepIndex]) }
    }

    override fun dismiss() {
        if (!isShowing) return
        isShowing = false
        (highlightView.parent as? ViewGroup)?.removeView(highlightView)
        onDismissListener?.invoke()
    }

    private fun showNext() {
        if (stepIndex + 1 < parameters.size) {
            stepIndex++
            showStep(parameters[stepIndex])
        } else {
            dismiss()
        }
    }

    private fun showStep(step: List<HighlightOptions>) {
        val mask = highlightView.maskView
        mask.holes.clear()
        // Drops the tips of an earlier step; the mask stays first.
        while (highlightView.childCount > 1) highlightView.removeViewAt(1)
        val origin = IntArray(2).also { highlightView.getLocationInWindow(it) }
        for (options in step) {
            val target = options.highlightView
                ?: if (options.viewId != 0) root.findViewById<View>(options.viewId) else null
            val area = RectF()
            if (target != null) {
                val at = IntArray(2).also { target.getLocationInWindow(it) }
                area.set(
                    (at[0] - origin[0]).toFloat(), (at[1] - origin[1]).toFloat(),
                    (at[0] - origin[0] + target.width).toFloat(), (at[1] - origin[1] + target.height).toFloat()
                )
                val padding = options.shape?.padding ?: 0f
                area.inset(-padding, -padding)
                mask.holes.add(area to (options.shape?.radiusX ?: options.cornerRadius))
            }
            val tip = options.tipView
                ?: if (options.layoutId != 0) LayoutInflater.from(root.context).inflate(options.layoutId, highlightView, false) else null
            if (tip != null) {
                (tip.parent as? ViewGroup)?.removeView(tip)
                place(tip, area, options)
            }
        }
        mask.invalidate()
    }

    private fun place(tip: View, area: RectF, options: HighlightOptions) {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        tip.measure(unspecified, unspecified)
        var left = area.left
        var top = area.bottom
        for (constraint in options.constraints) {
            when (constraint.vertical) {
                HighlightConstraint.BELOW -> top = area.bottom
                HighlightConstraint.ABOVE -> top = area.top - tip.measuredHeight
            }
            when (constraint.horizontal) {
                HighlightConstraint.END_TO_END -> left = area.right - tip.measuredWidth
                HighlightConstraint.END_TO_START -> left = area.left - tip.measuredWidth
            }
        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.leftMargin = (left + options.offset.dx).toInt()
        params.topMargin = (top + options.offset.dy).toInt()
        highlightView.addView(tip, params)
    }

    companion object {
        // A tap that closes the layer.
        @JvmStatic
        fun handleClick(impl: HighlightImpl) = impl.dismiss()

        @JvmStatic
        fun `access$dismiss`(impl: HighlightImpl) = impl.dismiss()
    }
}
