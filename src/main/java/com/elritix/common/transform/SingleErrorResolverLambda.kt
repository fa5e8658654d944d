package com.elritix.common.transform

import ya.s_2
import ya.w_2

/**
 * Turns any error into a failed Single holding the resolved exception.
 */
private object SingleErrorResolverLambda : Function1<Throwable, w_2<Any>> {
    override fun invoke(e: Throwable): w_2<Any> {
        return s_2.h(ExceptionTransform.resolveError(e))
    }
}
