package app.framework.common.ui.login.email

import api.ApiErrors
import app.model.Message2

/**
 * Failures reach the fragment via loginEvents, like send-code errors.
 */
internal class EmailCodeLoginError(private val viewModel: EmailLoginViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.loginEvents.onNext(Message2(ApiErrors.toMessage(t).code, ApiErrors.toMessage(t).desc))
    }
}
