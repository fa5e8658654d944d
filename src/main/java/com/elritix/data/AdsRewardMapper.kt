/*
 * Wraps the reward value of a network ad reward into AdsReward.
 */
package com.elritix.data

import app.model.AdsReward
import com.elritix.data.network.model.AdsRewardModel

object AdsRewardMapper : (AdsRewardModel) -> AdsReward by { AdsReward(it.reward) }
