package app.framework.common.ui.library.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.DensityUtils

/** Adds 8dp of horizontal space on both sides of each item. */
class RecommendItemSpacing : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    rect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(rect, view, parent, state)
    // Each item gets 8 dp on both sides, so neighbouring items end up 16 dp apart. Top and bottom
    // keep what super set.
    rect.right = DensityUtils.dpToPx(8)
    rect.left = DensityUtils.dpToPx(8)
  }

}
