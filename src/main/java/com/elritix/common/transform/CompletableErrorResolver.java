package com.elritix.common.transform;

import app.framework.common.ui.bookdetail.LambdaDispatcher;

import io.reactivex.internal.operators.completable.CompletableResumeNext;

import kotlinx.coroutines.d0_2;

import ya.a_2;
import ya.c_2;

/**
 * Shared, stateless; use instance instead of creating new resolvers.
 */
public final class CompletableErrorResolver {

    public static final CompletableErrorResolver instance = new CompletableErrorResolver();

    public final c_2 resolve(a_2 it) {
        d0_2.k(it, "it");
        ExceptionTransform$CompletableErrorResolver$1$1 function = ExceptionTransform$CompletableErrorResolver$1$1.INSTANCE;
        LambdaDispatcher dispatcher = new LambdaDispatcher(function, 18);
        // Errors from it resume with the completable produced by the ExceptionTransform function.
        return new CompletableResumeNext(it, dispatcher);
    }
}
