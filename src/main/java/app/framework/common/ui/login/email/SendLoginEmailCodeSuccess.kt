/*
 * Forwards the Message from a successful send to loginResult, which the fragment acts on only
 * while awaitingCode is set.
 */
package app.framework.common.ui.login.email

import app.model.Message as Message2

internal class SendLoginEmailCodeSuccess(private val viewModel: EmailLoginViewModel) : (Message2) -> Unit {
    override fun invoke(t: Message2) {
        viewModel.loginResult.onNext(t)
    }
}
