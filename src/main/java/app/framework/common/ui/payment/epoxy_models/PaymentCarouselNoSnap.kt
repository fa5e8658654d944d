/*
 * Configures an Epoxy Carousel as a plain horizontal, non-reversed list with snapping turned off.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class PaymentCarouselNoSnap(context: Context) : Carousel(context) {

    var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Returning null leaves the carousel without a snap helper, so scrolling stops wherever the
     * fling ends.
     */
    override fun getSnapHelperFactory(): Nothing? = null
    final override fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    init {
        clipToPadding = false
        isNestedScrollingEnabled = false
        itemAnimator = null
    }
}
