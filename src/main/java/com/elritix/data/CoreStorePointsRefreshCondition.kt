/*
 * Returns true only for a positive coreStore.userId; zero or below gives false.
 */
package com.elritix.data

internal class CoreStorePointsRefreshCondition(private val coreStore: CoreStore) : () -> Boolean {
    override fun invoke() = coreStore.userId > 0
}
