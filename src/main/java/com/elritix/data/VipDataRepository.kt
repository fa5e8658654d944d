/*
 * Wraps VIP-related remote calls as Singles: each takes a call from the store's remote provider,
 * maps the network model to an app model, and applies singleErrorResolver. The two AdConfigApi
 * overrides delegate to getUserVipProductsAll and getUserVipOwner.
 */
package com.elritix.data

import app.data.api.AdConfigApi
import io.reactivex.Single
import mapper.ModelMapper
import app.model.DailyRewards
import app.model.UserVIPInfoDetail as UserVipInfoDetail
import app.model.UserVipOwner
import app.model.VipDailyRewards

class VipDataRepository constructor(val store: CoreStore) : AdConfigApi {

    override fun getAdConfig() = getUserVipProductsAll()

    override fun getReadConfigInfo() = getUserVipOwner()

    fun getUserVipProductsAll(): Single<UserVipInfoDetail> {
        return store.remoteProvider.api.getUserVipInfo("googleplay", "1")
            .map { ModelMapper.toUserVipInfoDetail(it) }
            .compose(singleErrorResolver())
    }

    fun getUserDailyRewards(): Single<DailyRewards> {
        return store.remoteProvider.api.getVipPickDailyPremium()
            .map { DailyRewards(it.reward, it.premiumName) }
            .compose(singleErrorResolver())
    }

    fun getVIPDailyRewards(): Single<VipDailyRewards> {
        return store.remoteProvider.api.getVipPickDailyPremium2()
            .map { VipDailyRewards(it.reward, it.premiumName, it.hasReceived, it.desc) }
            .compose(singleErrorResolver())
    }

    /**
     * Unlike the other methods, this goes through a method on remoteProvider itself rather than
     * its api object.
     */
    fun getUserVipOwner(): Single<UserVipOwner> =
        store.remoteProvider.getUserVipOwner()
            .map { ModelMapper.toUserVipOwner(it) }
            .compose(singleErrorResolver())
}
