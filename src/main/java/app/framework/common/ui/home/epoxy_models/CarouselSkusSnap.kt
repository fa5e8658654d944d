/*
 * A vertical Epoxy carousel that shows items in a three-column grid with no snap helper.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class CarouselSkusSnap @JvmOverloads constructor(context: Context) :
    Carousel(context) {

    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getSnapHelperFactory(): SnapHelperFactory? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Each call builds a new three-span vertical grid, so items fill rows of three from left
        // to right.
        return GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    }
}
