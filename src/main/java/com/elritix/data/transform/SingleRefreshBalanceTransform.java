package com.elritix.data.transform;

import com.elritix.data.CoreStore;

import kotlinx.coroutines.d0_2;

import ya.s_2;
import ya.w_2;
import ya.x_2;

public final class SingleRefreshBalanceTransform implements x_2 {

    public final CoreStore store;

    @Override
    public final w_2 a(s_2 upstream) {
        CoreStore $coreStore = store;
        d0_2.k($coreStore, "$coreStore");
        d0_2.k(upstream, "upstream");
        final ApiTransform$singleRefreshBalance$1$1 mapper = new ApiTransform$singleRefreshBalance$1$1($coreStore);
        // Type 1 picks the branch of RefreshSingleMapper that invokes the mapper and casts to w_2;
        // other types use value differently.
        w_2 ret = upstream.j(new RefreshSingleMapper(mapper, 1));
        return ret;
    };

    public SingleRefreshBalanceTransform(CoreStore store) {
        this.store = store;
    }
    
}
