/*
 * Gives home-feed items their spacing by setting per-item offsets in getItemOffsets, chosen by the
 * type of the Epoxy model bound at each adapter position. Two-column types alternate their side
 * insets on whether realPosition or realPos is even. The grid types choose insets by realPos
 * modulo 3 or 4, list-like types only get top space, and the banner gets equal side insets.
 * Unresolved positions, non-Epoxy adapters and other models get an empty offset, and no branch
 * adds bottom space.
 */
package app.framework.common.ui.home.recommend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BookGridItem2
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItem2
import app.framework.common.ui.home.epoxy_models.BookListItem2
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.HomeBannerItem2
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.statusbar.DensityUtils
import app.statusbar.DensityUtils as DensityUtil

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns NO_POSITION for a view with no current adapter position,
        // and the check below treats that like a non-Epoxy adapter.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
            val model = adapter.getModelAtPosition(position)
            when (model) {
                is TopicStreamerItemModel -> {
                    // Even items take the left column, with 20 dp outside and 10 dp toward the
                    // middle. Odd items mirror this, so two neighbours leave 10 + 10 = 20 dp
                    // between them, which matches the outer margin.
                    if (model.realPosition % 2 == 0) {
                        outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(16), DensityUtil.dpToPx(10), 0)
                    } else {
                        outRect.set(DensityUtil.dpToPx(10), DensityUtil.dpToPx(16), DensityUtil.dpToPx(20), 0)
                    }
                }
                is BookListLiteItemModel -> {
                    // This uses the same pairing with 8 dp inner insets, so the gap between
                    // columns is 8 + 8 = 16 dp while the outer edges keep 20 dp.
                    if (model.realPos % 2 == 0) {
                        outRect.set(DensityUtil.dpToPx(20), DensityUtil.dpToPx(16), DensityUtil.dpToPx(8), 0)
                    } else {
                        outRect.set(DensityUtil.dpToPx(8), DensityUtil.dpToPx(16), DensityUtil.dpToPx(20), 0)
                    }
                }
                is BookLikeItem2 -> {
                    outRect.set(0, DensityUtil.dpToPx(12), 0, 0)
                }
                is BookListItem2 -> {
                    outRect.set(0, DensityUtil.dpToPx(12), 0, 0)
                }
                is BookGridItem2 -> {
                    val realPos = model.realPos
                    when {
                        // Each of the three columns gets 26.67 dp of horizontal inset in total (20
                        // + 6.67, 13.33 + 13.33, 6.67 + 20). Adjacent columns leave 6.67 + 13.33 =
                        // 20 dp between them, equal to the outer margins. The fractional values go
                        // through the float dpToPx and are cut to whole pixels by toInt.
                        realPos % 3 == 0 -> {
                            outRect.set(
                                DensityUtil.dpToPx(20),
                                DensityUtil.dpToPx(12),
                                DensityUtils.dpToPx(6.6666665f).toInt(),
                                0
                            )
                        }
                        realPos % 3 == 1 -> {
                            outRect.set(
                                DensityUtils.dpToPx(13.333333f).toInt(),
                                DensityUtil.dpToPx(12),
                                DensityUtils.dpToPx(13.333333f).toInt(),
                                0
                            )
                        }
                        else -> {
                            outRect.set(
                                DensityUtils.dpToPx(6.6666665f).toInt(),
                                DensityUtil.dpToPx(12),
                                DensityUtil.dpToPx(20),
                                0
                            )
                        }
                    }
                }
                is BookGridSmallItemModel -> {
                    // Each of the four columns gets 22 dp of horizontal inset (20 + 2, 14 + 8, 8 +
                    // 14, 2 + 20), and neighbours are 2 + 14 = 8 + 8 = 14 + 2 = 16 dp apart. A
                    // negative realPos gives a negative remainder that matches no branch, so
                    // outRect is left as it came in.
                    when (model.realPos % 4) {
                        0 -> {
                            outRect.set(
                                DensityUtil.dpToPx(20),
                                DensityUtil.dpToPx(12),
                                DensityUtils.dpToPx(2.0f).toInt(),
                                0
                            )
                        }
                        1 -> {
                            outRect.set(
                                DensityUtils.dpToPx(14.0f).toInt(),
                                DensityUtil.dpToPx(12),
                                DensityUtil.dpToPx(8),
                                0
                            )
                        }
                        2 -> {
                            outRect.set(
                                DensityUtil.dpToPx(8),
                                DensityUtil.dpToPx(12),
                                DensityUtils.dpToPx(14.0f).toInt(),
                                0
                            )
                        }
                        3 -> {
                            outRect.set(
                                DensityUtils.dpToPx(2.0f).toInt(),
                                DensityUtil.dpToPx(12),
                                DensityUtil.dpToPx(20),
                                0
                            )
                        }
                    }
                }
                is HomeBannerItem2 -> {
                    outRect.set(
                        DensityUtil.dpToPx(14),
                        0,
                        DensityUtil.dpToPx(14),
                        0
                    )
                }
                else -> {
                    outRect.setEmpty()
                }
            }
        } else {
            outRect.setEmpty()
        }
    }
}
