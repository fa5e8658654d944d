/*
 * Frame view for a ranking header. It holds its TopRanking and a callback that receives that
 * TopRanking.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RankingTitleBinding
import com.novanovel.app.R
import app.model.TopRanking

/**
 * Purpose: 排行的头部信息
 *
 */

 class RankingTitleItem @JvmOverloads protected constructor(context: Context) : FrameLayout(context) {

    /**
     * Lazy, so item_ranking_title is inflated into this frame once, on first access to binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_title, this, false)
        addView(view)
        RankingTitleBinding.bind(view)
    }

    lateinit var topRanking: TopRanking

    var listener: ((TopRanking) -> Unit)? = null
}
