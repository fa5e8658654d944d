package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource as w_2

internal class SingleRefreshBalanceFunction(
    private val coreStore: CoreStore
) : (@UnsafeVariance Any?) -> w_2<Any?> {
    // Refreshes the balance, then emits the original value even if the refresh fails
    override fun invoke(value: Any?): w_2<Any?> {
        // The captured value is returned by both the fallback and the final lambda, never the
        // balance.
        return coreStore.remoteProvider.getBalance()
            .doOnSuccess(SingleRefreshBalanceHandler(coreStore))
            .map(SingleRefreshBalanceFallback(value))
            .onErrorReturn { value }
    }
}
