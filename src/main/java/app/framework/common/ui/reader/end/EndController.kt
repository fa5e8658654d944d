/*
 * Builds the end-of-book page as an Epoxy list from state that callers push in: book, coupon data,
 * follow info, recommendations and a next book. Each data setter stores its value and asks for a
 * rebuild, but those other than setBook skip the rebuild until a book exists. buildModels renders
 * nothing without a book. Taps are forwarded to a single listener as a numeric model type plus
 * data and an optional string.
 */
package app.framework.common.ui.reader.end

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem_
import app.framework.common.ui.reader.end.epoxy_model.endBookCouponItem
import app.framework.common.ui.reader.end.epoxy_model.endBookGiftShareItem
import app.framework.common.ui.reader.end.epoxy_model.endBookRecommendItem
import app.framework.common.ui.reader.end.epoxy_model.endBookStatusItem
import app.framework.common.ui.reader.end.epoxy_model.endBookTitleItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.novanovel.app.R
import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.statusbar.DensityUtils as DensityUtil

class EndController : EpoxyController() {
    private var book: Book? = null

    private var dedicatedData: DedicatedData? = null
    private var lastPageBookInfo: LastPageBookInfo? = null
    private var recommends: List<EndPageBook>? = null
    /**
     * Read-only view of the recommendations, the same value getRecommend returns.
     */
    val recommendBooks: List<EndPageBook>? get() = recommends

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    // 结束页对应的bookId和continueChapterId

    private var endPageBook: EndPageBook? = null

    fun getContinueChapterId(): Int? = endPageBook?.continueChapterId
    fun getEndPageBookId(): Int? = endPageBook?.bookId

    fun prizeSuccess() {
        // Marks the coupon as claimed in place; with no coupon data nothing changes, yet a rebuild
        // is still requested.
        dedicatedData?.selected = true

        dedicatedData = dedicatedData
        requestModelBuild()
    }

    fun setBook(book: Book) {
        this.book = book
        requestModelBuild()
    }

    fun setDedicatedData(dedicatedData: DedicatedData) {
        this.dedicatedData = dedicatedData
        // The value is kept even without a book, so the first build after setBook includes it.
        if (book == null) {
            return
        }
        requestModelBuild()
    }

    fun setEndPageBook(endPageBook: EndPageBook) {
        this.endPageBook = endPageBook
        if (book == null) {
            return
        }
        requestModelBuild()
    }

    fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
        this.lastPageBookInfo = lastPageBookInfo
        if (book == null) {
            return
        }
        requestModelBuild()
    }

    fun setRecommend(recommends: List<EndPageBook>) {
        this.recommends = recommends
        if (book == null) {
            return
        }
        requestModelBuild()
    }

    fun updateFollow(follow: Int) {
        // Copies the info with the new follow value and keeps the other three fields; stays null
        // if no info was ever set.
        lastPageBookInfo = lastPageBookInfo?.let { LastPageBookInfo(
            it.userId,
            follow,
            it.bookId,
            it.isOriginalBook
        ) }
        requestModelBuild()
    }

    override fun buildModels() {
        // No models at all until setBook has been called.
        val currentBook = book ?: return
        val currentLastPageBookInfo = lastPageBookInfo
        if (currentLastPageBookInfo != null) {
            endBookStatusItem {
                id("endBookStatusItem")
                lastPageBookInfo(currentLastPageBookInfo)
                book(currentBook)
                listener {
                    // Reports model type 21 along with the follow info.
                    onItemClick(21, lastPageBookInfo)
                }
            }
        }

        dedicatedData?.let { data ->
            endBookCouponItem {
                id("couponItem")
                dedicatedData(data)
                // Reports model type 22 with the coupon data and the string "claim".
                callback { onItemClick(22, data, "claim") }
            }
        }

        endBookGiftShareItem {
            id("giftShareItem")
            // The vote callback's own argument is passed on as the model type.
            onVote { onItemClick(it) }
        }

        // The title and carousel appear whenever recommendations are set, even when the list is
        // empty.
        recommends?.let {
            endBookTitleItem {
                id("endBookTitleItem")
            }

            // A group using the nested-scroll host layout wraps the horizontal carousel.
            val group = GroupModel_()
            group.id("nestedScrollableGroup endBook")
            group.layout(R.layout.nested_scroll_host_group)
            group.carouselNoSnapBuilder {
                id("carouselNoSnap")
                paddingDp(0)
                itemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        // Every card gets 12dp of top and right spacing, and the first also gets
                        // 20dp on the left, so the row starts inset from the edge.
                        outRect.top = DensityUtil.dpToPx(12)
                        // 第一项额外留出左边距
                        if (position == 0) {
                            outRect.left = DensityUtil.dpToPx(20)
                            outRect.right = DensityUtil.dpToPx(12)
                        } else {
                            outRect.right = DensityUtil.dpToPx(12)
                        }
                    }
                })

                // Keys combine book id and index, so a book listed twice still gets distinct keys.
                it.forEachIndexed { index, recommendBook ->
                    val item = EndBookRecommendTopItem_()
                    // 指定一个key
                    item.key("endBookRecommendTopItem ${recommendBook.bookId} $index")
                    item.info(recommendBook)
                    // Clicks report model type 1 with the book and its position as a string; the
                    // third card sends "2".
                    item.onClick { this@EndController.onItemClick(1, recommendBook, index.toString()) }
                    add(item)
                }
            }
            add(group)

        }


        // The next-book item comes last and appears only after setEndPageBook.
        endPageBook?.let { pageBook ->
            endBookRecommendItem {
                id("endBookRecommendItem")
                book(pageBook)
            }

        }


    }

    /**
     * Without a listener the click is dropped.
     */
    private fun onItemClick(modelType: Int, data: Any? = null, extra: String? = null) {
        epoxyOnItemClickListener?.onClick(modelType, data, extra)
    }

    fun getRecommend(): List<EndPageBook>? = recommends

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = listener
    }
}
