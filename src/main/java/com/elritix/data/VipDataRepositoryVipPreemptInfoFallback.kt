/*
 * Recovers a failed preempt-info request: with a cached model it emits a VipPreemptInfo built from
 * it, otherwise it re-emits the original error.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import io.reactivex.Single
import io.reactivex.SingleSource
import app.model.VipPreemptInfo

internal class VipDataRepositoryVipPreemptInfoFallback(private val cache: VipPreemptInfoModel?) : (Throwable) -> SingleSource<out VipPreemptInfo> {
    override fun invoke(it: Throwable) = (cache?.let { Single.just(VipPreemptInfo(it.currentTime, it.userRegTime, it.startChapterRatio)) } ?: Single.error<VipPreemptInfo>(it)) as SingleSource<out VipPreemptInfo>
}
