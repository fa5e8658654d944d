/*
 * Hands m_2.W(model, 6) to localProvider.deleteUserData through the repository's providers field.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal class EmailLoginSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(model: AuthModel) {
        repository.providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 6))
    }
}
