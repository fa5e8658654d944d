/*
 * Returns true only while coreStore.userId is positive; zero or negative ids give false.
 */
package com.elritix.data

internal class CoreStoreBalanceRefreshCondition(private val coreStore: CoreStore) : () -> Boolean {
    override fun invoke() = coreStore.userId > 0
}
