package com.elritix.data.transform;

import com.elritix.data.CoreStore;

import kotlinx.coroutines.d0_2;


public final class FlowableRefreshBalanceTransform implements io.reactivex.FlowableTransformer {

    public final CoreStore store;

    @Override
    public final org.reactivestreams.Publisher apply(io.reactivex.Flowable upstream) {
        CoreStore $coreStore = store;
        d0_2.k($coreStore, "$coreStore");
        d0_2.k(upstream, "upstream");
        // A new mapper bound to the store is built on every call, and FunctionAdapter casts each
        // of its results to w_2.
        final FlowableRefreshBalanceFunction mapper = new FlowableRefreshBalanceFunction($coreStore);
        org.reactivestreams.Publisher mappedFlowable = upstream.flatMapSingle(new FunctionAdapter(mapper));
        return mappedFlowable;
    };

    public FlowableRefreshBalanceTransform(CoreStore store) {
        this.store = store;
    }
    
}
