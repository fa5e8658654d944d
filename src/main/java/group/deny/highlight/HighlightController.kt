package group.deny.highlight

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import highlight.HighlightOptions

/**
 * Builds one highlight (a popup tip next to a view) over a page and shows it.
 */
class HighlightController(val impl: HighlightImpl) : Highlight {

    constructor(fragment: Fragment) : this(HighlightImpl(fragment))

    constructor(activity: Activity) : this(HighlightImpl(activity))

    constructor(root: View) : this(HighlightImpl(root as? ViewGroup ?: root.rootView as ViewGroup))

    // The same layer and overlay under the names callers read.
    val highlightImpl: HighlightImpl
        get() = impl

    val highlightLayer: HighlightView
        get() = impl.highlightView

    fun setHighlightOptions(options: () -> HighlightOptions) {
        impl.parameters.add(listOf(options()))
    }

    fun addHighlight(options: () -> HighlightOptions) = setHighlightOptions(options)

    fun setHighlight(options: () -> HighlightOptions) = setHighlightOptions(options)

    fun setCallback(options: () -> HighlightOptions) = setHighlightOptions(options)

    fun setHighlightParameter(options: () -> HighlightOptions) = setHighlightOptions(options)

    // Only a tap on the mask, not on the tip, closes it.
    fun dismissOnTouchOutside() {
        impl.dismissOnTouchOutside = true
    }

    fun enableAutoDismiss() = dismissOnTouchOutside()

    fun interceptBackPressed() {
        impl.highlightView.interceptBackPressed = true
    }

    fun blockBackPress() = interceptBackPressed()

    // A darker mask, with no view lit up.
    fun darkTheme() {
        impl.highlightView.maskView.setBackgroundColor(Color.parseColor("#66000000"))
        impl.highlightView.enableHighlight = false
    }

    // Nothing is built ahead: the views are placed when shown.
    fun prepare() {
    }

    fun attach() {
    }

    fun show() = impl.show()

    fun start() = show()

    override fun dismiss() = impl.dismiss()

    fun hide() = dismiss()

    // After the user picked an entry of the tip, the tip closes.
    fun apply() = dismiss()
}
