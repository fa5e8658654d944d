/*
 * Boolean identity function: whatever value comes in is returned as is.
 */
package com.elritix.data

internal object CoreStorePointsRefreshIdentity : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean) = p1
}
