/*
 * Discards the fetched BalanceModel and returns the constructor value, so
 * FlowableRefreshBalanceFunction re-emits its original input.
 */
package com.elritix.data.transform

import com.elritix.data.network.model.BalanceModel

internal class FlowableRefreshBalanceFallback(
    private val t: Any?
) : (BalanceModel) -> @UnsafeVariance Any? {
    override fun invoke(model: BalanceModel): Any? {
        return t
    }
}
