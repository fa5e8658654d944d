package com.elritix.data.transform;

import com.elritix.data.CoreStore;

import kotlinx.coroutines.d0_2;

import ya.e_2;

public final class FlowableRefreshBalanceTransform implements ya.i_2 {

    public final CoreStore store;

    @Override
    public final kc.b_2 a(e_2 upstream) {
        CoreStore $coreStore = store;
        d0_2.k($coreStore, "$coreStore");
        d0_2.k(upstream, "upstream");
        // A new mapper bound to the store is built on every call, and FunctionAdapter casts each
        // of its results to w_2.
        final ApiTransform$flowableRefreshBalance$1$1 mapper = new ApiTransform$flowableRefreshBalance$1$1($coreStore);
        kc.b_2 mappedFlowable = upstream.d(new FunctionAdapter(mapper));
        return mappedFlowable;
    };

    public FlowableRefreshBalanceTransform(CoreStore store) {
        this.store = store;
    }
    
}
