/*
 * Wraps a Completable in CompletableResumeNext, so any error it signals is handed to the shared
 * CompletableErrorResolverLambda and the subscriber continues with the source that lambda returns.
 */
package com.elritix.common.transform;

import io.reactivex.internal.operators.completable.CompletableResumeNext;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

public final class CompletableErrorResolver {

    public static final CompletableErrorResolver instance = new CompletableErrorResolver();

    public final CompletableSource resolve(Completable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CompletableErrorResolverLambda function = CompletableErrorResolverLambda.INSTANCE;
        return new CompletableResumeNext(it, function::invoke);
    }
}
