/*
 * A function object that turns network RewardDetailModel lists into RewardDetail lists, copying
 * each field by name. Order is kept, and empty input gives an empty list.
 */
package com.elritix.data

import app.model.RewardDetail
import com.elritix.data.network.model.RewardDetailModel

internal object RewardLogMapper : (List<RewardDetailModel>) -> List<RewardDetail> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardDetail> {
        return list.map {
            RewardDetail(
                id = it.id,
                costTime = it.costTime,
                costCoin = it.costCoin,
                costPremium = it.costPremium,
                bookId = it.bookId,
                bookName = it.bookName,
                prizeDesc = it.prizeDesc
            )
        }
    }

}
