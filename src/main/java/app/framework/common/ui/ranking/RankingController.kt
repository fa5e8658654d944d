/*
 * Builds the ranking screen's Epoxy list from a rank id and its books. The list is a title row
 * followed by one row per book and a load-more footer, or the title and an empty-state row when
 * showEmpty is set. The show methods and setRightTitleView change a flag or the title, then
 * rebuild by calling setData again with the rankId and rankings that buildModels stored. Row
 * clicks and visibility changes go out through the two optional listener fields, with a number
 * telling the kinds of click apart.
 */
package app.framework.common.ui.ranking

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItemModel
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItemModel
import app.framework.common.ui.ranking.epoxy_models.RankingEmptyItemModel
import com.airbnb.epoxy.Typed2EpoxyController
import app.model.RankingTitle as RankTitle
import app.model.RankBook as RankingBook

class RankingController : Typed2EpoxyController<Int, List<RankingBook>>() {
    companion object {
        const val TAG = "RankingNewController"
    }

    var epoxyOnItemClickListener: ((Int, Any?, String?, Int?) -> Unit)? = null
    var bookItemVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    /**
     * setRightTitleView must run before the first setData, because buildModels reads this for the
     * title row and a lateinit read before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mRankTitleBean: RankTitle
    var rankId = 0
    var errorState = false
    var rankings: List<RankingBook>? = null
    var showEmpty = false
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    fun showLoadMore() {
        showLoadMore = true
        rankings?.let { setData(rankId, it) }
    }

    /**
     * Only clears the flags; the change shows at the next setData, because no rebuild is requested
     * here.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        // Unlike the other show methods, this skips the rebuild when the stored list is empty,
        // because a footer is added only after a non-empty list anyway.
        if (rankings?.isNotEmpty() == true) setData(rankId, rankings)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        rankings?.let { setData(rankId, it) }
    }

    fun setRightTitleView(rankTitle: RankTitle) {
        mRankTitleBean = rankTitle
        // Rebuilding with the stored data puts the new title into the title model.
        rankings?.let { setData(rankId, it) }
    }

    override fun buildModels(rankId: Int, rankings: List<RankingBook>) {
        this.rankId = rankId
        this.rankings = rankings

        add(BookRankingTitleItemModel().apply {
            assignId()
            rankTitle(mRankTitleBean)
            clickListener { onItemClicked(29, it) }
        })

        if (!showEmpty) {
            rankings.forEachIndexed { index, rankingBook ->
                add(BookRankingNewItemModel().apply {
                    // The id combines bookId, rankId and the position, so the same book in two
                    // rankings, or twice in one list, gets distinct ids.
                    id("bookRankingNewItem ${rankingBook.bookId} $rankId $index")
                    book(rankingBook)
                    position(index)
                    itemClickListener { bean, position ->
                        onItemClicked(1, bean, position = position)
                    }
                    idClickListener { bookId -> onItemClicked(26, bookId) }
                    visibleChangeListener { bookId, visible, position ->
                        onItemVisibleChangeListener(bookId, visible, position)
                    }
                })
            }
            // Footers take precedence as ended, then failed, then loading. For example, with both
            // showLoadMoreFailed and showLoadMore set, only the failed row appears.
            if (rankings.isNotEmpty()) {
                if (showLoadMoreEnded) {
                    add(LoadMoreEndedItem_().apply { assignId() })
                } else if (showLoadMoreFailed) {
                    add(LoadMoreFailedItem_().apply { assignId() })
                } else if (showLoadMore) {
                    add(LoadMoreItemModel().apply { assignId() })
                }
            }
            return
        }
        add(RankingEmptyItemModel().apply { assignId() })
    }

    fun setErrorState() {
        errorState = true
        rankings?.let { setData(rankId, it) }
    }

    private fun onItemClicked(type: Int, data: Any? = null, extra: String? = null, position: Int? = null) {
        epoxyOnItemClickListener?.invoke(type, data, extra, position)
    }

    fun setRightSelect() {
        // Position 0 is always the title row, so this refreshes only the title model.
        notifyModelChanged(0)
    }

    private fun onItemVisibleChangeListener(bookId: String, visible: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(bookId, visible, position)
    }
}
