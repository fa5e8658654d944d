/*
 * Builds popup options for the dedicated-premium tips, anchored to the subscribe_dedicated_tips
 * view, placed below it and shifted 2dp down and 14dp left.
 */
package app.framework.common.ui.reader

import com.novanovel.app.R
import highlight.HighlightConstraint
import highlight.HighlightOffset
import highlight.HighlightOptions
import app.statusbar.DensityUtils.dp

object DedicatedTipsProvider : () -> HighlightOptions {
    override fun invoke(): HighlightOptions {
        return HighlightOptions().apply {
            anchorViewId = R.id.subscribe_dedicated_tips
            layoutId = R.layout.pop_dedicate_premium_tips_top
            // Clearing first means only the constraints added here apply.
            constraints.clear()
            constraints.addAll(HighlightConstraint.BOTTOM.plus(HighlightConstraint.NONE))
            offset = HighlightOffset(top = 2.dp(), left = (-14).dp())
        }
    }
}
