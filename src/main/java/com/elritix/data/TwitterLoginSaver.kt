/*
 * On each invocation, passes m_2.W(model, 1) to localProvider.deleteUserData, reached through the
 * repository's providers field.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal class TwitterLoginSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(model: AuthModel) {
        repository.providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 1))
    }
}
