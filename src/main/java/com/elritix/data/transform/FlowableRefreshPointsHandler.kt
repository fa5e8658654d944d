/*
 * Saves the whole fetched UserVipOwnerModel locally; FlowableRefreshPointsFunction runs it on
 * success, before the fallback mapping.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.UserVipOwnerModel

internal class FlowableRefreshPointsHandler(private val store: CoreStore) :
    (UserVipOwnerModel) -> Unit {
    override fun invoke(model: UserVipOwnerModel) {
        store.localProvider.updateVipOwner(model)
    }
}
