/*
 * Sets per-item margins in the payment dialog's RecyclerView, chosen by the class of the Epoxy
 * model at each position. The type checks run in a fixed order and the first match returns. A
 * model that matches several types gets the margins of the earliest check. Any other Epoxy model
 * falls through to 10dp top, 20dp left and right, and 5dp bottom.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleDialogItemBuilder
import app.framework.common.ui.payment.epoxy_models.PaymentEmptySpacingDialogItem
import app.framework.common.ui.payment.epoxy_models.PaymentModelSource
import app.framework.common.ui.payment.epoxy_models.PaymentSkuModelMarker
import app.framework.common.ui.payment.epoxy_models.PaymentTopSpacingDialogItem
import com.airbnb.epoxy.GroupModel_ as d0_2
import com.airbnb.epoxy.EpoxyControllerAdapter as n_2
import app.statusbar.DensityUtils as DensityUtil

/**
 * 定义每个分类的 margin 值
 */
class PaymentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, for example while it is
        // being removed; the offsets are then left as the superclass set them.
        if (position < 0) {
            return
        }

        val epoxyAdapter = parent.adapter
        if (epoxyAdapter is n_2) {
            val model = epoxyAdapter.getModelAtPosition(position)
            if (model is PaymentTopSpacingDialogItem) {
                rect.top = DensityUtil.dp2px(0)
                rect.left = DensityUtil.dp2px(0)
                rect.right = DensityUtil.dp2px(0)
                // The negative bottom offset pulls the next item up, so it overlaps this one by
                // 10dp.
                rect.bottom = DensityUtil.dp2px(-10)
                return
            }

            if (model is PaymentEmptySpacingDialogItem) {
                rect.top = DensityUtil.dp2px(0)
                rect.left = DensityUtil.dp2px(0)
                rect.right = DensityUtil.dp2px(0)
                rect.bottom = DensityUtil.dp2px(0)
                return
            }

            // Group models get no offsets at this level.
            if (model is d0_2) {
                rect.setEmpty()
                return
            }

            if (model is PaymentChannelTitleDialogItemBuilder) {
                rect.top = DensityUtil.dp2px(20)
                rect.left = DensityUtil.dp2px(20)
                rect.right = DensityUtil.dp2px(20)
                rect.bottom = DensityUtil.dp2px(10)
                return
            }

            if (model is PaymentSkuModelMarker) {
                rect.top = DensityUtil.dp2px(20)
                rect.left = DensityUtil.dp2px(20)
                rect.right = DensityUtil.dp2px(20)
                rect.bottom = DensityUtil.dp2px(16)
                return
            }

            if (model is PaymentModelSource) {
                rect.top = DensityUtil.dp2px(0)
                rect.left = DensityUtil.dp2px(0)
                rect.right = DensityUtil.dp2px(0)
                rect.bottom = DensityUtil.dp2px(0)
                return
            }

            rect.top = DensityUtil.dp2px(10)
            rect.left = DensityUtil.dp2px(20)
            rect.right = DensityUtil.dp2px(20)
            rect.bottom = DensityUtil.dp2px(5)
        } else {
            // Any adapter other than Epoxy's controller adapter gives every item zero offsets,
            // because there is no model to check.
            rect.setEmpty()
        }
    }
}
