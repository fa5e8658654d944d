/*
 * Gives each genre tab from an Epoxy adapter no top offset, a 4 dp right offset and a 14 dp bottom
 * offset, with the left offset chosen by the tab's real position.
 */
package app.framework.common.ui.genre

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.genre.epoxy_models.GenreTopModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.statusbar.DensityUtils.dp

/**
 * Spacing for the genre group tabs; the first tab gets a wider left margin.
 */
class GenreTopItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
            val m = adapter.getModelAtPosition(position)
            if (m is GenreTopModel) {
                val realPos = m.getRealPos()
                when (realPos) {
                    0 -> {
                        // Kotlin's indexed set calls Rect.set(left, top, right, bottom), so left
                        // is 20 dp, top 0, right 4 dp and bottom 14 dp.
                        outRect[dp(20), dp(0), dp(4)] = dp(14)
                    }

                    // This compares against the adapter's item count. A list with one tab matches
                    // the 0 branch first.
                    adapter.getItemCount() - 1 -> {

                        outRect[dp(0), dp(0), dp(4)] = dp(14)
                    }
                    else -> {
                        outRect[dp(0), dp(0), dp(4)] = dp(14)
                    }
                }
            }
        }
    }
}
