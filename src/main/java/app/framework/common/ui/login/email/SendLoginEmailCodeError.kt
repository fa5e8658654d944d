package app.framework.common.ui.login.email

import api.ApiErrors
import app.model.Message2

/**
 * Errors on loginEvents make the fragment re-enable Continue and report them.
 */
internal class SendLoginEmailCodeError(private val viewModel: EmailLoginViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.loginEvents.onNext(Message2(ApiErrors.toMessage(t).code, ApiErrors.toMessage(t).desc))
    }
}
