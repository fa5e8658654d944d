/*
 * Header row for a ranking section: a left title and an optional right-side selector with an arrow
 * icon. rankingTitle must be set before bindRankingTitle. Each bind clears the arrow's selected
 * state, and a tap sets it again when selectMenu is true.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.RankingSelectBinding
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.RankingTitle

/**
 * Purpose: 排行的头部信息
 *
 */

class BookRankingTitleItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_ranking_title, this, false)
        addView(view)
        RankingSelectBinding.bind(view)
    }

    lateinit var rankingTitle: RankingTitle
    var listener: ((View) -> Unit)? = null
    fun bindRankingTitle() {
        binding.rankingSelectTitle.text = rankingTitle.leftTitle
        // A blank rightTitle hides the whole right-side area.
        binding.rankingRightLl.visibility =
            if (rankingTitle.rightTitle.isNotBlank()) VISIBLE else GONE
        binding.rankingRightSelect.text = rankingTitle.rightTitle
        // INVISIBLE rather than GONE, so the text keeps its position when there is no menu.
        binding.rankingRightSelectIc.visibility =
            if (rankingTitle.rightTitle.isNotBlank() && rankingTitle.selectMenu) VISIBLE else INVISIBLE
        binding.rankingRightSelectIc.isSelected = false
        if (rankingTitle.selectMenu) {
            // A tap marks the arrow selected, passes the tapped view to listener, then reports the
            // click to the Sensors Data tracker.
            binding.rankingRightLl.setOnClickListener {
                binding.rankingRightSelectIc.isSelected = true
                listener?.invoke(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            // The handler is cleared so a reused view does not keep an earlier one. Clickable is
            // then set to false because setOnClickListener marks the view clickable.
            binding.rankingRightLl.setOnClickListener(null)
            binding.rankingRightLl.isClickable = false
        }
    }

}
