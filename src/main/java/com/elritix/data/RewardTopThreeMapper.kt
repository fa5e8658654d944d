/*
 * Builds a RewardTopThree from the response. Each list entry becomes a RewardTopThreeItem in the
 * same order, and rewardNum and fuzzyRewardNum are copied unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardTopThreeModel
import app.model.RewardTopThree
import app.model.RewardTopThreeItem

internal object RewardTopThreeMapper : Function1<RewardTopThreeModel, RewardTopThree> {
    override fun invoke(it: RewardTopThreeModel): RewardTopThree {
        // An empty list in the response gives an empty item list.
        return RewardTopThree(
            it.list.map { item ->
                RewardTopThreeItem(item.num, item.userId, item.avatarUrl, item.name)
            },
            it.rewardNum,
            it.fuzzyRewardNum
        )
    }
}
