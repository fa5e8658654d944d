/*
 * Maps a tapped row to the book at that index in recommend.books and reports its id as text,
 * together with the recommendation, to the item's listener.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class RankingRecommendItemClickListener(
    val rankingRecommendItem: RankingRecommendItem
) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        rankingRecommendItem.run { listener?.invoke(recommend.books[position].id.toString(), recommend) }
    }
}
