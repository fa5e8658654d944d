package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.SingleTransformer

/**
 * SingleErrorResolver.instance (every error becomes the app's ResolvedErrorException), typed for
 * the chain it is composed into.
 */
@Suppress("UNCHECKED_CAST")
fun <T> singleErrorResolver(): SingleTransformer<T, T> = SingleErrorResolver.instance as SingleTransformer<T, T>
