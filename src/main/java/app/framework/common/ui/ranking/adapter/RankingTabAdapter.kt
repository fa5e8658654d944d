/*
 * Draws each ranking category tab in a side list and highlights the tab whose adapter position
 * equals selectedPosition, with accent text, a selected background and the active icon. convert
 * casts every item to RankingTab, so the list must hold only RankingTab objects even though it is
 * typed Any.
 */
package app.framework.common.ui.ranking.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import com.elritix.domain.model.RankingTab
import app.statusbar.DensityUtils as DensityUtil

class RankingTabAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.ranking_item_left_tab,ArrayList()) {

    /**
     * Zero-based adapter position of the highlighted tab, so by default the first tab is
     * highlighted. Changing it does not redraw rows, so the caller must also notify the adapter.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as RankingTab
        // Only the first row gets 2dp of top padding, which leaves a small gap above the list.
        // Every other row gets 0.
        if(holder.bindingAdapterPosition == 0){
            holder.itemView.setPadding(DensityUtil.dp(4),DensityUtil.dp(2),DensityUtil.dp(4),DensityUtil.dp(0))
        }else{
            holder.itemView.setPadding(DensityUtil.dp(4),DensityUtil.dp(0),DensityUtil.dp(4),DensityUtil.dp(0))
        }
        holder.setText(R.id.ranking_item_tab_tv,item.rankTypeTitle)
            .setTextColor(R.id.ranking_item_tab_tv, if(selectedPosition == holder.bindingAdapterPosition) ContextCompat.getColor(mContext,R.color.colorAccent)
            else  ContextCompat.getColor(mContext,R.color.color_A6A1A1)).itemView.run {
                setBackgroundResource(if(selectedPosition == holder.bindingAdapterPosition) R.drawable.bg_ranking_tab_select else R.color.color_BFF2F2F2)
            }
        // The selected tab loads iconUrlActive and the others load iconUrl. On failure, the
        // selected tab shows the gray fallback and the others show the white one.
        Glide.with(mContext).load(if(selectedPosition == holder.bindingAdapterPosition) item.iconUrlActive else item.iconUrl)
            .error(if(selectedPosition == holder.bindingAdapterPosition) R.drawable.ic_rank_tab_default_gray else R.drawable.ic_rank_tab_default_white)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(R.id.ranking_item_tab_iv))

    }

}
