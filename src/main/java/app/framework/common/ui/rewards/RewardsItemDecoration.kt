/*
 * Spaces rewards list items by Epoxy model type. Each recognized model gets 20 dp left and right
 * margins, a type-specific top gap of 12 to 18 dp and no bottom gap. Offsets are set only when the
 * adapter is an EpoxyControllerAdapter, and other adapters get an empty rect.
 */
package app.framework.common.ui.rewards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.rewards.epoxy.RewardsActiveItemModel as ActionItem
import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItemModel as ActionTitleItem
import app.framework.common.ui.rewards.epoxy.RewardsTopItemModel as CheckInItem
import app.framework.common.ui.rewards.epoxy.PointWallItemModel as MissionItem
import app.framework.common.ui.rewards.epoxy.MissionTitleItem_
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import app.statusbar.DensityUtils.dpToPx

class RewardsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION means the view has no adapter position, for example while it is being
        // removed, so no model can be looked up.
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            val model: EpoxyModel<*> = adapter.getModelAtPosition(position)
            // Models of other types match no branch and leave outRect unchanged. The first
            // matching branch wins, so branch order matters if one model class extends another.
            when (model) {
                is CheckInItem -> {
                    outRect.set(20.dpToPx(), 12.dpToPx(), 20.dpToPx(), 0.dpToPx())
                }
                is MissionTitleItem_ -> {
                    outRect.set(20.dpToPx(), 18.dpToPx(), 20.dpToPx(), 0.dpToPx())
                }
                is MissionItem -> {
                    outRect.set(20.dpToPx(), 14.dpToPx(), 20.dpToPx(), 0.dpToPx())
                }
                is ActionTitleItem -> {
                    outRect.set(20.dpToPx(), 16.dpToPx(), 20.dpToPx(), 0.dpToPx())
                }
                is ActionItem -> {
                    outRect.set(20.dpToPx(), 14.dpToPx(), 20.dpToPx(), 0.dpToPx())
                }
            }
        } else {
            outRect.setEmpty()
        }
    }
}
