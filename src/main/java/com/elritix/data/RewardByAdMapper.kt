/*
 * Builds an ErrorReport from the ad reward's amount, type and description.
 */
package com.elritix.data

import app.model.ErrorReport
import com.elritix.data.network.model.AdRewardModel

private object RewardByAdMapper : (AdRewardModel) -> ErrorReport {
    override fun invoke(it: AdRewardModel) = ErrorReport(it.reward, it.rewardType, it.rewardDesc)
}
