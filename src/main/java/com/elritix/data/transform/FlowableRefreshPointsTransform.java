/*
 * Replaces each upstream item with the Single that a FlowableRefreshPointsFunction bound to the
 * held CoreStore returns for it, and merges their results through flatMapSingle as they complete.
 */
package com.elritix.data.transform;

import com.elritix.data.CoreStore;

import kotlin.jvm.internal.Intrinsics;


public final class FlowableRefreshPointsTransform implements io.reactivex.FlowableTransformer {

    public final CoreStore store;

    @Override
    public final org.reactivestreams.Publisher apply(io.reactivex.Flowable upstream) {
        CoreStore $store = store;
        Intrinsics.checkNotNullParameter($store, "$store");
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        final FlowableRefreshPointsFunction mapper = new FlowableRefreshPointsFunction($store);
        // Type 1 selects RefreshPointsMapper's function branch, because type 0 would treat the
        // input as a Throwable and return the function itself.
        org.reactivestreams.Publisher flowableRefreshPoints = upstream.flatMapSingle(new RefreshPointsMapper(mapper, 1));
        return flowableRefreshPoints;
    };

    public FlowableRefreshPointsTransform(CoreStore store) {
        this.store = store;
    }

    
}
