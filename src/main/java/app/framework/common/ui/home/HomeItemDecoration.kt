/*
 * Gives each home list item its margins, choosing them by the Epoxy model class at that adapter
 * position. Grid models use their own column index, taken modulo the column count, to pick outer
 * and inner edges. Each column gets the same total horizontal inset, so all columns come out equal
 * in width. Items without a position, lists not backed by an EpoxyControllerAdapter and unknown
 * models get no offsets.
 */
package app.framework.common.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BookGridItem2
import app.framework.common.ui.home.epoxy_models.BookLikeItem2
import app.framework.common.ui.home.epoxy_models.BookListItem2
import app.framework.common.ui.home.epoxy_models.HomeBannerItem2
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.statusbar.DensityUtils.dp
import app.statusbar.DensityUtils.dp as dpf

class HomeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A child can report NO_POSITION, for example while it is being removed; it has no model
        // to look up.
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        val adapter = parent.adapter as? EpoxyControllerAdapter
                ?: run {
                    outRect.setEmpty()
                    return
                }
        when (val model = adapter.getModelAtPosition(position)) {

            // Two columns: outer edge 20dp, inner edge 10dp
            is TopicStreamerItemModel -> {
                // Each column totals 30dp horizontally, and two inner edges meet in a 20dp gap.
                if (model.realPosition % 2 == 0) {
                    outRect.set(20.dp, 12.dp, 10.dp, 0)
                } else {
                    outRect.set(10.dp, 12.dp, 20.dp, 0)
                }
            }

            is app.framework.common.ui.home.epoxy_models.BookListLiteItemModel -> {
                // Each column totals 28dp, and the gap between columns is 8 + 8 = 16dp.
                if (model.realPos % 2 == 0) {
                    outRect.set(20.dp, 12.dp, 8.dp, 0)
                } else {
                    outRect.set(8.dp, 12.dp, 20.dp, 0)
                }
            }

            is BookLikeItem2 -> {
                outRect.set(0, 12.dp, 0, 0)
            }

            is BookListItem2 -> {
                outRect.set(0, 12.dp, 0, 0)
            }

            // Three columns
            is BookGridItem2 -> {
                // Each column totals about 26.67dp: 20 + 6.67, 13.33 + 13.33, 6.67 + 20. Every gap
                // between columns is 6.67 + 13.33 = 20dp. The fractional values go through the
                // Float conversion and are truncated by toInt().
                when (model.realPos % 3) {
                    0 -> {
                        outRect.set(20.dp, 12.dp, 6.6666666f.dpf().toInt(), 0)
                    }
                    1 -> {
                        outRect.set(13.3333333f.dpf().toInt(), 12.dp, 13.3333333f.dpf().toInt(), 0)
                    }
                    else -> {
                        outRect.set((6.6666666f).dpf().toInt(), 12.dp, 20.dp, 0)
                    }
                }
            }

            // Four columns
            is app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel -> {
                // Each column totals 22dp: 20+2, 14+8, 8+14, 2+20. Every gap is 16dp: 2+14, 8+8,
                // 14+2.
                when (model.realPos % 4) {
                    0 -> {
                        outRect.set(20.dp, 12.dp, 2f.dpf().toInt(), 0)
                    }
                    1 -> {
                        outRect.set(14f.dpf().toInt(), 12.dp, 8.dp, 0)
                    }
                    2 -> {
                        outRect.set(8.dp, 12.dp, 14f.dpf().toInt(), 0)
                    }
                    3 -> {
                        outRect.set(2f.dpf().toInt(), 12.dp, 20.dp, 0)
                    }
                }
            }

            is HomeBannerItem2 -> {
                outRect.set(14.dp, 0, 14.dp, 0)
            }

            is app.framework.common.ui.home.epoxy_models.TitleItemModel -> {
                outRect.set(0.dp, 4.dp, 0.dp, 0)
            }

            is app.framework.common.ui.home.epoxy_models.TitleLikeItem_ -> {
                outRect.set(0.dp, 4.dp, 0.dp, 0)
            }

            else -> {
                outRect.setEmpty()
            }
        }
    }

}
