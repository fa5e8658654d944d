/*
 * Builder fills one HighlightParameter and build returns that same object, so builder calls made
 * after build still change it.
 */
package highlight

import android.view.View

/**
 * A highlight built step by step.
 */
class HighlightParameter : HighlightOptions() {

    class Builder {
        private val parameter = HighlightParameter()

        fun setHighlightView(view: View): Builder {
            parameter.highlightView = view
            return this
        }

        fun build(): HighlightParameter = parameter
    }
}
