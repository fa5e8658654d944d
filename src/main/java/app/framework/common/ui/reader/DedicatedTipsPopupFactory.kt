/*
 * Builds new highlight options on each call, binding the dedicated tips layout to its anchor view
 * with fixed constraints and a dp offset.
 */
package app.framework.common.ui.reader

import com.novanovel.app.R
import highlight.HighlightConstraint
import highlight.HighlightOffset
import highlight.HighlightOptions
import app.statusbar.DensityUtils.dp

/**
 * Static UI specs for [HighlightOptions] of the dedicated tips popup
 * Used by [SubscribeDialog.showDedicatedTips]
 */
internal object DedicatedTipsPopupFactory : () -> HighlightOptions {
    override fun invoke() = HighlightOptions().apply {
        viewId = R.id.subscribe_dedicated_tips
        layoutId = R.layout.pop_dedicate_premium_tips_top
        val list = HighlightConstraint.Primary.plus(HighlightConstraint.Secondary)
        // Clearing first leaves only the combined Primary and Secondary constraints, dropping any
        // defaults.
        constraints.clear()
        constraints.addAll(list)
        offset = HighlightOffset(
                top = 2.dp,
                left = -14.dp
        )
    }
}
