package com.elritix.data.transform;

import com.elritix.data.CoreStore;

import kotlinx.coroutines.d0_2;

import ya.e_2;

public final class FlowableRefreshPointsTransform implements ya.i_2 {

    public final CoreStore store;

    @Override
    public final kc.b_2 a(e_2 upstream) {
        CoreStore $store = store;
        d0_2.k($store, "$store");
        d0_2.k(upstream, "upstream");
        final ApiTransform$flowableRefreshPoints$1$1 mapper = new ApiTransform$flowableRefreshPoints$1$1($store);
        // Type 1 makes RefreshPointsMapper invoke the mapper and cast the result to w_2; type 0
        // would treat input as a Throwable.
        kc.b_2 flowableRefreshPoints = upstream.d(new RefreshPointsMapper(mapper, 1));
        return flowableRefreshPoints;
    };

    public FlowableRefreshPointsTransform(CoreStore store) {
        this.store = store;
    }

    
}
