/*
 * Maps a Throwable to a Single that fails with the error from ExceptionTransform.resolveError.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource as w_2

internal object SingleErrorResolverLambda : Function1<Throwable, w_2<Any>> {
    override fun invoke(e: Throwable): w_2<Any> {
        return Single.error(ExceptionTransform.resolveError(e))
    }
}
