/*
 * Matches only keys exactly equal to the key it was built with.
 */
package com.elritix.common.transform

internal class InvalidateKeyPredicate(private val whereKey: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == whereKey
    }
}
