/*
 * Replaces each item of an upstream Flowable with the Single that a FlowableRefreshBalanceFunction
 * bound to the held CoreStore produces for it. flatMapSingle emits their results as they finish,
 * so order may differ from upstream, and FunctionAdapter casts each result to SingleSource.
 */
package com.elritix.data.transform;

import com.elritix.data.CoreStore;

import kotlin.jvm.internal.Intrinsics;


public final class FlowableRefreshBalanceTransform implements io.reactivex.FlowableTransformer {

    public final CoreStore store;

    @Override
    public final org.reactivestreams.Publisher apply(io.reactivex.Flowable upstream) {
        CoreStore $coreStore = store;
        Intrinsics.checkNotNullParameter($coreStore, "$coreStore");
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        final FlowableRefreshBalanceFunction mapper = new FlowableRefreshBalanceFunction($coreStore);
        org.reactivestreams.Publisher mappedFlowable = upstream.flatMapSingle(new FunctionAdapter(mapper));
        return mappedFlowable;
    };

    public FlowableRefreshBalanceTransform(CoreStore store) {
        this.store = store;
    }
    
}
