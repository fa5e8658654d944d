package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * Yields user.firstLogin only; false means an existing account, not failure.
 */
internal object QqLoginSuccessMapper : (AuthModel) -> Boolean {
    override fun invoke(model: AuthModel): Boolean {
        return model.user.firstLogin
    }
}
