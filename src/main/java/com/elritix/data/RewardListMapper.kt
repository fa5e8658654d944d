/*
 * Maps each reward item model to a RewardItem, in order. prize_id, desc, value and coin_name are
 * copied as they are, and img is converted with toInt.
 */
package com.elritix.data

import app.model.RewardItem
import com.elritix.data.network.model.RewardItemModel

internal object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {

    override fun invoke(list: List<RewardItemModel>): List<RewardItem> {
        return list.map {
            RewardItem(
                prize_id = it.prize_id,
                desc = it.desc,
                value = it.value,
                coin_name = it.coin_name,
                img = it.img.toInt()
            )
        }
    }
}
