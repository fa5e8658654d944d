/*
 * Invoked with an AuthModel, passes m_2.W(model, 6) to the repository's
 * localProvider.deleteUserData and returns nothing.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal class RegisterEmailSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(model: AuthModel) {
        repository.providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 6))
    }
}
