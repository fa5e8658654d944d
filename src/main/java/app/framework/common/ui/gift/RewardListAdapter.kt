/*
 * Binds each RewardItem to an item_reward row that shows its value, its coin_name and its image. A
 * row is selected when its binding position equals selectedPosition. Clicks on item_reward_view go
 * to the adapter's child click listener, with the item stored as that view's tag.
 */
package app.framework.common.ui.gift

import androidx.appcompat.widget.LinearLayoutCompat

import app.model.RewardItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R

class RewardListAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {

    /**
     * Rows are not rebound when this changes, so callers must refresh them; the default 0 marks
     * the first row.
     */
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: RewardItem) {
        // The value and the name are joined without a space, so value 50 with coin_name "Coins"
        // shows "50Coins".
        holder.setText(R.id.item_reward_coin, item.value.toString().plus(item.coin_name))
            .addOnClickListener(R.id.item_reward_view)
            .setTag(R.id.item_reward_view, item)
            .setImageResource(R.id.item_reward_image, item.img)
            .getView<LinearLayoutCompat>(R.id.item_reward_view)
            .isSelected = selectedPosition == holder.bindingAdapterPosition
    }
}
