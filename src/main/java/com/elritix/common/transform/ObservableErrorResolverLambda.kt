/*
 * Maps a Throwable to an Observable that fails with the error from resolveError, resolved once and
 * reused for each subscriber.
 */
package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableError
import io.reactivex.ObservableSource as p_2

private object ObservableErrorResolverLambda : Function1<Throwable, p_2<Any>> {
    override fun invoke(t: Throwable): p_2<Any> {
        return ObservableError(Functions.justCallable(ExceptionTransform.resolveError(t)))
    }
}
