/*
 * Ignores the incoming Message and clears the whole coreStore on every call.
 */
package com.elritix.data

import app.model.Message

internal class CoreStoreExpiredListener(private val coreStore: CoreStore) : (Message) -> Unit {
    override fun invoke(p1: Message) {
        coreStore.clear()
    }
}
