/*
 * A horizontal Epoxy carousel with no snapping. It lays items out in a single row and turns off
 * padding clipping, nested scrolling and item animations when it is constructed.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class CarouselNoSnap @JvmOverloads constructor(context: Context) :
    Carousel(context) {

    var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Returning null tells the carousel to attach no snap helper, so scrolling stops wherever the
     * fling ends.
     */
    override fun getSnapHelperFactory(): SnapHelperFactory? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    init {
        clipToPadding = false
        isNestedScrollingEnabled = false
        itemAnimator = null
    }

    companion object {
        const val DEFAULT_SPAN = 0
    }
}
