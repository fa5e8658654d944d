/*
 * Sets the spacing around each row of the payment screen's RecyclerView, choosing insets by the
 * Epoxy model type at that row's adapter position. Sku and offer-wall models form a two-column
 * grid whose side insets depend on the parity of realIndex. Headers, channel titles, markers and
 * footers get fixed padding, d0_2 models get none, and every other model falls back to a default.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.payment.epoxy_models.PaymentFooterItem as PaymentCardItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItem_ as PaymentChannelTitleItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentBannerItem as PaymentHeaderItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemModelMarker
import app.framework.common.ui.payment.epoxy_models.PaymentSkuOfferWallItemModel

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.GroupModel_ as d0_2

import app.statusbar.DensityUtils.dp

class PaymentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Views that are being removed or not yet bound report a negative position; they keep the
        // rect left by the super call.
        val pos = parent.getChildAdapterPosition(view)
        if (pos < 0) {
            return
        }
        val adapter = parent.adapter
        // Models can only be read from an EpoxyControllerAdapter, so any other adapter gets zero
        // offsets.
        if (adapter !is EpoxyControllerAdapter) {
            outRect.setEmpty()
            return
        }
        val model = adapter.getModelAtPosition(pos)
        // Branches are tried in order and the first matching type wins, which matters if a model
        // class extends more than one of the listed types.
        when (model) {
            is PaymentHeaderItemModel -> {
                outRect.top = dp(10)
                outRect.bottom = dp(4)
                outRect.left = dp(20)
                outRect.right = dp(20)
            }
            // two-column grid: the inner edge gets the smaller gap
            is PaymentSkuItemModel -> {
                // Even realIndex (0, 2, …) gets 20 on the left and 10 on the right, and odd gets
                // the mirror image, so adjacent cards sit 10 + 10 = 20 apart with 20 at the outer
                // edges; a negative odd index gives -1 and takes the else branch.
                if (model.realIndex % 2 == 0) {
                    outRect.set(dp(20), dp(14), dp(10), dp(0))
                } else {
                    outRect.set(dp(10), dp(14), dp(20), dp(0))
                }
            }
            is PaymentSkuOfferWallItemModel -> {
                // Uses the same insets as sku items, so offer-wall cards line up in the same grid.
                if (model.realIndex % 2 == 0) {
                    outRect.set(dp(20), dp(14), dp(10), dp(0))
                } else {
                    outRect.set(dp(10), dp(14), dp(20), dp(0))
                }
            }
            is d0_2 -> outRect.setEmpty()
            is PaymentChannelTitleItemModel -> {
                outRect.top = dp(14)
                outRect.left = dp(24)
                outRect.right = dp(24)
                outRect.bottom = dp(14)
            }
            is PaymentSkuItemModelMarker -> {
                outRect.top = dp(16)
                outRect.left = dp(24)
                outRect.right = dp(24)
                outRect.bottom = dp(10)
            }
            is PaymentCardItemModel -> {
                outRect.set(dp(20), dp(24), dp(20), dp(16))
            }
            else -> {
                // Default for any model type not listed above.
                outRect.top = dp(10)
                outRect.left = dp(24)
                outRect.right = dp(24)
                outRect.bottom = dp(16)
            }
        }
    }
}
