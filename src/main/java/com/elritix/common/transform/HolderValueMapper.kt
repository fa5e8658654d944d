/*
 * Unwraps a Holder's value and throws on null, so it must run after ValidHolderPredicate.
 */
package com.elritix.common.transform

internal object HolderValueMapper : Function1<RxStore.Holder<Any>, Any> {
    override fun invoke(it: RxStore.Holder<Any>): Any {
        return it.value!!
    }
}
