/*
 * Copies a UserDomain into coreStore on each call. The token is stored and also handed to the
 * remote provider's setAuthToken. After that, userInfo is rebuilt with m_2.P, and userId is set
 * last.
 */
package com.elritix.data

import app.book.entity.UserDomain
import kotlin.jvm.internal.m_2

internal class CoreStoreTokenListener(private val coreStore: CoreStore) : (UserDomain) -> Unit {
    override fun invoke(user: UserDomain) {
        coreStore.token = user.token
        coreStore.remoteProvider.setAuthToken(user.token ?: "")
        coreStore.userInfo = m_2.P(user)
        coreStore.userId = user.userId
        if (user.type == 9) {
            val now = System.currentTimeMillis() / 1000
            // The comparison result is not used.
            user.expiryTime.compareTo(now)
        }
    }
}
