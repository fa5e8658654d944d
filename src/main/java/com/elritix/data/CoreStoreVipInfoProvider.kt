/*
 * Looks up the cached VIP record keyed by the current userId, for example vip_detail_info:user:42.
 * It converts that record with toUserVipOwner, or returns null when nothing is cached.
 */
package com.elritix.data

import app.model.UserVipOwner
import mapper.toUserVipOwner

internal class CoreStoreVipInfoProvider(private val coreStore: CoreStore) : () -> UserVipOwner? {
    override fun invoke(): UserVipOwner? {
        val vip = coreStore.cache.getUserVipOwner("vip_detail_info:user:${coreStore.userId}")
        return vip?.toUserVipOwner()
    }
}
