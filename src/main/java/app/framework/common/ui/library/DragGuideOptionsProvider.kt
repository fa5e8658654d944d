/*
 * Builds the highlight options for the drag guide. The guide is anchored on the view held in the
 * shared Ref, inflated from the drag long-click layout, and placed below the anchor, end-aligned
 * and 4 dp down.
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

class DragGuideOptionsProvider(
    private val lighterView: Ref.ObjectRef<View>
) : Function0<HighlightOptions> {
    override fun invoke(): HighlightOptions = HighlightOptions().apply {
        // The Ref is read on each call, so a view assigned to it after construction is the one
        // used.
        view = lighterView.element
        layoutId = R.layout.layout_library_drag_long_click_guide
        shape = HighlightShape(DensityUtils.dp(8.0f), DensityUtils.dp(8.0f), 0.0f)
        strokeWidth = DensityUtils.dp(2.5f)
        cornerRadius = DensityUtils.dp(1.5f)
        constraints.apply {
            // Clearing first leaves exactly Below and EndAligned.
            clear()
            addAll(HighlightConstraint.Below.plus(HighlightConstraint.EndAligned))
        }
        offset = HighlightOffset(y = DensityUtil.dp(4))
    }
}
