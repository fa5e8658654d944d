package com.elritix.data

import app.model.RewardItem
import com.elritix.data.network.model.RewardItemModel

internal object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {

    /**
     * img has a different type from RewardItem.img and is converted with toInt().
     */
    override fun invoke(list: List<RewardItemModel>): List<RewardItem> {
        return list.map {
            RewardItem(
                prizeId = it.prizeId,
                desc = it.desc,
                value = it.value,
                coinName = it.coinName,
                img = it.img.toInt()
            )
        }
    }
}
