/*
 * A horizontal Epoxy carousel that arranges items in a five-span grid and snaps to the start edge.
 * `createLayoutManager` returns the single `manager` created with the view instead of building a
 * new one, so callers can reach the same instance through `manager`. Padding clipping, nested
 * scrolling and item animations are turned off in `init`.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import app.ui.GravitySnapHelper

class CarouselPagerSnap @JvmOverloads constructor(context: Context) :
    Carousel(context) {

    var itemDecoration: RecyclerView.ItemDecoration? = null

    var spanCount: Int? = null

    override fun getSnapHelperFactory(): SnapHelperFactory = PagerSnapHelperFactory()

    /**
     * In a horizontal grid the spans are rows, so items fill columns of five from top to bottom
     * before moving one column to the right.
     */
    val manager = GridLayoutManager(context, 5, GridLayoutManager.HORIZONTAL, false)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return manager
    }

    init {
        clipToPadding = false
        isNestedScrollingEnabled = false
        itemAnimator = null
    }

    class PagerSnapHelperFactory : SnapHelperFactory() {
        override fun buildSnapHelper(context: Context?): SnapHelper {
            // Aligns the snapped item's start edge with the carousel's start gravity.
            return GravitySnapHelper(Gravity.START, true)

        }
    }

    companion object {
        const val DEFAULT_SPAN = 0
    }
}
