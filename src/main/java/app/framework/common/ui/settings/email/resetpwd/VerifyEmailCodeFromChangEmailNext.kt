/*
 * Publishes the code-check message of verifyEmailCodeFromChangEmail on verifyResultSubject before
 * the user is refetched.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message as Message2

internal class VerifyEmailCodeFromChangEmailNext(private val viewModel: ResetPwdViewModel) : (Message2) -> Unit {
    override fun invoke(it: Message2) {
        viewModel.verifyResultSubject.onNext(it)
    }
}
