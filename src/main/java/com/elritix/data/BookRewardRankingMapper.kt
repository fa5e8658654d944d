/*
 * Builds a FanRanksList from a FanRanksListModel by mapping each entry through
 * ModelMapper.mapBookReward, as BookRewardListMapper does, and copying rewardNum and
 * fuzzyRewardNum unchanged.
 */
package com.elritix.data

import app.model.FanRanksList
import com.elritix.data.network.model.FanRanksListModel
import mapper.ModelMapper

internal object BookRewardRankingMapper : (FanRanksListModel) -> FanRanksList {
    override fun invoke(it: FanRanksListModel): FanRanksList = it.run {
        FanRanksList(
            list = list.map { ModelMapper.mapBookReward(it) },
            rewardNum = rewardNum,
            fuzzyRewardNum = fuzzyRewardNum
        )
    }
}
