/*
 * Maps any Throwable to a Completable that fails with the error normalized by
 * ExceptionTransform.resolveError.
 */
package com.elritix.common.transform

import io.reactivex.internal.operators.completable.CompletableError
import io.reactivex.CompletableSource as c_2

internal object CompletableErrorResolverLambda : Function1<Throwable, c_2> {
    override fun invoke(e: Throwable): c_2 {
        return CompletableError(ExceptionTransform.resolveError(e))
    }
}
