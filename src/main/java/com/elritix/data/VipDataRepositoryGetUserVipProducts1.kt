/*
 * Turns a VIP info detail model into its recharge list, converting each entry with ModelMapper and
 * keeping order.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import mapper.ModelMapper
import app.model.UserVIPRecharge as UserVipRecharge

internal object VipDataRepositoryGetUserVipProducts1 : (UserVIPInfoDetailModel) -> List<UserVipRecharge> {
    override fun invoke(it: UserVIPInfoDetailModel) = it.rechargeList.map { ModelMapper.toUserVipRecharge(it) }
}
