package com.elritix.data

import app.data.api.AdConfigApi
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import mapper.ModelMapper
import app.model.DailyRewards
import app.model.UserVipInfoDetail
import app.model.UserVipOwner
import app.model.VipDailyRewards

/**
 * Every call goes to the network; results pass through ExceptionTransform, so callers see errors
 * in the form it produces.
 */
class VipDataRepository constructor(val store: CoreStore) : AdConfigApi {

    override fun getUserVipProductsAll(): Single<UserVipInfoDetail> {
        // The arguments are fixed, so every call requests the same product list.
        return store.remoteProvider.api.getProductList("googleplay", "1")
            .map { ModelMapper.toUserVipInfoDetail(it) }
            .compose<UserVipInfoDetail>(ExceptionTransform.instance)
    }

    fun getUserDailyRewards(): Single<DailyRewards> {
        return store.remoteProvider.api.getDailyRewards()
            .map { DailyRewards(it.reward, it.premiumName) }
            .compose(ExceptionTransform.instance)
    }

    fun getVIPDailyRewards(): Single<VipDailyRewards> {
        return store.remoteProvider.api.getVipDailyRewards()
            .map { VipDailyRewards(it.reward, it.premiumName, it.hasReceived, it.desc) }
            .compose(ExceptionTransform.instance)
    }

    override fun getUserVipOwner(): Single<UserVipOwner> =
        store.remoteProvider.getUserVipOwner()
            .map { ModelMapper.toUserVipOwner(it) }
            .compose(ExceptionTransform.instance)
}
