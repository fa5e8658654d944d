package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource as w_2

internal class FlowableRefreshPointsFunction(
    private val store: CoreStore
) : (@UnsafeVariance Any?) -> w_2<Any?> {
    // Refreshes the VIP owner data, then emits the original value even if the refresh fails
    override fun invoke(value: Any?): w_2<Any?> {
        // Both the fallback and the final lambda return the captured value, never the VIP owner
        // model.
        return store.remoteProvider.getUserVipOwner().doOnSuccess(FlowableRefreshPointsHandler(store))
            .map(FlowableRefreshPointsFallback(value))
            .onErrorReturn { value }
    }
}
