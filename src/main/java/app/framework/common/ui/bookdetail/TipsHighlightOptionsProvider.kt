/*
 * Builds HighlightOptions that tie the tip view to the highlighted view, with a fresh instance
 * made on each call.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import highlight.HighlightConstraint
import highlight.HighlightOptions

internal class TipsHighlightOptionsProvider(
  private val highlightView: View,
  private val view: View
) : Function0<HighlightOptions> {
  override fun invoke() =
    HighlightOptions().run {
      // Qualified with the outer class because inside run, a bare highlightView would name the
      // options' own property.
      this.highlightView = this@TipsHighlightOptionsProvider.highlightView
      tipView = view
      // Cleared first so the constraints hold only the entries added below.
      constraints.clear()
      // Below and EndAligned are both added, combined into one collection by plus.
      constraints.addAll(
          HighlightConstraint.Below.plus(
              HighlightConstraint.EndAligned
          )
      )
      this
    }
}
