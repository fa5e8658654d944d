/*
 * Turns a failed send into a Message with the resolved code and description and emits it on
 * loginEvents.
 */
package app.framework.common.ui.login.email

import com.elritix.common.transform.ExceptionTransform as ApiErrors
import app.model.Message as Message2

internal class SendLoginEmailCodeError(private val viewModel: EmailLoginViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.loginEvents.onNext(Message2(ApiErrors.resolveError(t).code, ApiErrors.resolveError(t).desc))
    }
}
