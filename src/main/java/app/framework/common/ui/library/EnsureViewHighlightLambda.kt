/*
 * Builds highlight options pairing the given view with its tip, using only the default constraint
 * set and moving the top offset up by 75 dp, converted to pixels.
 */
package app.framework.common.ui.library

import android.view.View
import highlight.HighlightConstraint
import highlight.HighlightOffset
import highlight.HighlightOptions
import app.statusbar.DensityUtils as DensityUtil

// EnsureView highlight
class EnsureViewHighlightLambda(private val highlightView : View, private val tipView : View) : () -> HighlightOptions {
    override fun invoke(): HighlightOptions = run {
        HighlightOptions().apply {
            this.highlightView = this@EnsureViewHighlightLambda.highlightView
            this.tipView = this@EnsureViewHighlightLambda.tipView
            constraints.apply {
                // Cleared first so any preset constraints are replaced, not added to.
                clear()
                addAll(HighlightConstraint.ConstraintSets
                    .getConstraints(HighlightConstraint.ConstraintType.DEFAULT))
            }
            offset = HighlightOffset(top = DensityUtil.dpToPx(-75))
        }
    }
}
