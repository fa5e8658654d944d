/*
 * Turns a Throwable into a Flowable that fails with the resolved error. The error is resolved once
 * here, and the same instance goes to every subscriber.
 */
package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableError
import org.reactivestreams.Publisher as b_2

private object FlowableErrorResolverLambda : Function1<Throwable, b_2<Any>> {
    override fun invoke(e: Throwable): b_2<Any> {
        val error = ExceptionTransform.resolveError(e)
        // Static field read kept for its class initialization side effect.
        Flowable.bufferSize()
        return FlowableError(Functions.justCallable(error))
    }
}
