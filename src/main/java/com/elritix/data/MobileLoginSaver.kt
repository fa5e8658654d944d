/*
 * Passes m_2.W(model, 0) to localProvider.deleteUserData, reached through the repository's public
 * providers field.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal class MobileLoginSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(model: AuthModel) {
        repository.providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 0))
    }
}
