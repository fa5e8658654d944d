/*
 * Builds the highlight options for the long-click guide. The guide is anchored on the view held in
 * the shared Ref and uses the long-click guide layout, placed below and end-aligned with the
 * anchor.
 */
package app.framework.common.ui.library

import android.view.View
import com.novanovel.app.R
import app.statusbar.DensityUtils
import group.deny.highlight.shape.HighlightShape
import highlight.HighlightConstraint
import highlight.HighlightOffset
import highlight.HighlightOptions
import kotlin.jvm.internal.Ref
import app.statusbar.DensityUtils as DensityUtil

class LongClickGuideOptionsProvider(
    private val lighterView: Ref.ObjectRef<View>
) : Function0<HighlightOptions> {
    override fun invoke(): HighlightOptions = HighlightOptions().apply {
        // The Ref is read at call time, so the view must be set before these options are
        // requested.
        view = lighterView.element
        layoutId = R.layout.layout_library_long_click_guide
        shape = HighlightShape(DensityUtils.dp(8.0f), DensityUtils.dp(8.0f), 0.0f)
        strokeWidth = DensityUtils.dp(2.5f)
        cornerRadius = DensityUtils.dp(1.5f)
        constraints.apply {
            // Clearing first drops any existing constraints, so the two added here are the only
            // ones.
            clear()
            addAll(HighlightConstraint.Below.plus(HighlightConstraint.EndAligned))
        }
        offset = HighlightOffset(y = DensityUtil.dp(4))
    }
}
