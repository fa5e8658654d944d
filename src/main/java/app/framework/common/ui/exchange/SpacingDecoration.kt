/*
 * Adds side gaps to product items in the exchange grid according to their column, and leaves every
 * other item's offsets as the base class sets them.
 */
package app.framework.common.ui.exchange

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.exchange.epoxy_models.ExchangeSkuItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.statusbar.DensityUtils.dp

class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // getChildAdapterPosition returns a negative value for a view with no current adapter
        // position, so such views are skipped.
        if (adapter is EpoxyControllerAdapter && position >= 0) {
            val item = adapter.getModelAtPosition(position)
            if (item is ExchangeSkuItemModel) {
                // The column comes from the item's index in the product list: realPos 4 gives
                // column 1, with 6 dp on both sides, and realPos 5 gives column 2, with 13 dp on
                // the right only.
                val column = item.realPos % 3
                when (column) {
                    0 -> {
                        outRect.set(dp(13), dp(0), dp(0), 0)
                    }
                    1 -> {
                        outRect.set(dp(6), dp(0), dp(6), 0)
                    }
                    else -> {
                        outRect.set(dp(0), dp(0), dp(13), 0)
                    }
                }
            }
        }
    }
}
