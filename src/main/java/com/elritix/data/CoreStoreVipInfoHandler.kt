/*
 * Sets coreStore.vipFetched to true only when the record auto-renews and its skuId is not blank.
 */
package com.elritix.data

import app.model.UserVipOwner

internal class CoreStoreVipInfoHandler(private val coreStore: CoreStore) : (UserVipOwner) -> Unit {
    override fun invoke(it: UserVipOwner) {
        coreStore.vipFetched = it.autoRenewing && it.skuId.isNotBlank()
    }
}
