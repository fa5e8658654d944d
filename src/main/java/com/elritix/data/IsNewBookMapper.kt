/*
 * Returns true only if the new-book flag is set and time, read as epoch seconds, is strictly later
 * than now.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel

internal object IsNewBookMapper : (CheckNewBookModel) -> Boolean {
    override fun invoke(it: CheckNewBookModel): Boolean {
        return it.isNewBook && it.time > System.currentTimeMillis() / 1000
    }
}
