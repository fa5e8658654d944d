package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.i_2
import kc.b_2

/**
 * Turns any error into a failed Flowable whose error is the resolved exception.
 */
private object FlowableErrorResolverLambda : Function1<Throwable, b_2<Any>> {
    override fun invoke(e: Throwable): b_2<Any> {
        val error = ExceptionTransform.resolveError(e)
        // Static field read kept for its class initialization side effect.
        ya.e_2.c
        return i_2(Functions.h_2(error))
    }
}
