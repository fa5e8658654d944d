/*
 * Copies current time, user registration time and start chapter ratio from the network model into
 * a VipPreemptInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import app.model.VipPreemptInfo

internal object VipDataRepositoryVipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {
    override fun invoke(it: VipPreemptInfoModel) = VipPreemptInfo(it.currentTime, it.userRegTime, it.startChapterRatio)
}
