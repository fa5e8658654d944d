/*
 * Keeps only holders whose value is non-null, guarding HolderValueMapper's non-null assertion.
 */
package com.elritix.common.transform

internal object ValidHolderPredicate : Function1<RxStore.Holder<Any>, Boolean> {
    override fun invoke(it: RxStore.Holder<Any>): Boolean {
        return it.value != null
    }
}
