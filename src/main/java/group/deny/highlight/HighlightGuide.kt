package group.deny.highlight

import android.app.Activity
import highlight.HighlightOptions

/**
 * A first-use guide: one or more highlights shown over the activity.
 */
class HighlightGuide(activity: Activity) : Highlight {

    val impl = HighlightImpl(activity)

    fun highlight(options: () -> HighlightOptions): HighlightGuide {
        impl.highlight(options)
        return this
    }

    fun show() = impl.show()

    override fun dismiss() = impl.dismiss()
}
