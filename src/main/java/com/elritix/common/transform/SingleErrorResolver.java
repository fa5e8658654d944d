/*
 * A singleton SingleTransformer, applied with compose, that sends every error of the upstream
 * Single through SingleErrorResolverLambda; both recommend sources in this package use it on their
 * network requests.
 */
package com.elritix.common.transform;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class SingleErrorResolver implements SingleTransformer {

    public static final SingleErrorResolver instance = new SingleErrorResolver();

    @Override
    public final SingleSource apply(Single it) {
        // A null Single fails here, before any operator is attached.
        Intrinsics.checkNotNullParameter(it, "it");
        SingleErrorResolverLambda function = SingleErrorResolverLambda.INSTANCE;
        // Every error is replaced by a failed Single holding the resolved exception.
        return it.onErrorResumeNext(t -> function.invoke((Throwable) t));
    }
}
