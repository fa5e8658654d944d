/*
 * Discards the fetched UserVipOwnerModel and returns the constructor value, so
 * FlowableRefreshPointsFunction re-emits its original input.
 */
package com.elritix.data.transform

import com.elritix.data.network.model.UserVipOwnerModel

internal class FlowableRefreshPointsFallback(
    private val t: Any?
) : (UserVipOwnerModel) -> @UnsafeVariance Any? {
    override fun invoke(model: UserVipOwnerModel): Any? {
        return t
    }
}
