/*
 * Chains the upstream Single: once it succeeds, a SingleRefreshBalanceFunction bound to the held
 * CoreStore maps the value to another Single, whose outcome becomes the result.
 * RefreshSingleMapper type 1 null-checks that function and casts its result to SingleSource.
 */
package com.elritix.data.transform;

import com.elritix.data.CoreStore;

import kotlin.jvm.internal.Intrinsics;


public final class SingleRefreshBalanceTransform implements io.reactivex.SingleTransformer {

    public final CoreStore store;

    @Override
    public final io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
        CoreStore $coreStore = store;
        Intrinsics.checkNotNullParameter($coreStore, "$coreStore");
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        final SingleRefreshBalanceFunction mapper = new SingleRefreshBalanceFunction($coreStore);
        io.reactivex.SingleSource ret = upstream.flatMap(new RefreshSingleMapper(mapper, 1));
        return ret;
    };

    public SingleRefreshBalanceTransform(CoreStore store) {
        this.store = store;
    }
    
}
