/*
 * Frame view for one book entry inside a ranking. It holds the book, its TopRanking, a click
 * callback and a visibility callback that both receive them.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RankingItemBinding
import com.novanovel.app.R
import app.model.RankBook
import app.model.TopRanking

/**
 * Purpose: 排行榜中书籍排行的信息
 *
 */

class BookRankingItem @JvmOverloads protected constructor(context: Context) :
    FrameLayout(context) {

    /**
     * Lazy, so item_ranking_book is inflated and attached to this frame once, on first access to
     * binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_book, this, false)
        addView(view)
        RankingItemBinding.bind(view)
    }

    /**
     * Lateinit, so reading it before assignment throws.
     */
    lateinit var topRanking: TopRanking

    lateinit var book: RankBook

    var listener: ((RankBook, TopRanking) -> Unit)? = null

    var visibleChangeListener: ((Boolean, RankBook, TopRanking) -> Unit)? = null


}
