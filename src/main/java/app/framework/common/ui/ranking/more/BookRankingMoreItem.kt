/*
 * A frame layout that hosts one ranked-book row and holds the book it shows plus optional click
 * and visibility callbacks. Set book before reading it, because an unset lateinit property throws.
 */
package app.framework.common.ui.ranking.more

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RankingBookItemBinding
import com.novanovel.app.R
import app.model.RankBook

class BookRankingMoreItem(context: Context) : FrameLayout(context) {
    // Inflates the book row into this container on first access.
    private val binding: RankingBookItemBinding by lazy {
        // Passing this container as parent with attachToRoot false makes the row use FrameLayout
        // layout params; the next line then attaches it explicitly.
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_list_book, this, false)
        addView(view)
        RankingBookItemBinding.bind(view)
    }
    lateinit var book: RankBook
    var listener: (() -> Unit)? = null
    var visibleChangeListener: Function1<Boolean?, Unit>? = null
}
