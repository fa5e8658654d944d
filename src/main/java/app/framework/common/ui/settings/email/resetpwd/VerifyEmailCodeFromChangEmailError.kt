/*
 * Error callback for verifyEmailCodeFromChangEmail; a failure of either the code check or the
 * following user fetch is resolved through ApiErrors and published on errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message as Message2
import com.elritix.common.transform.ExceptionTransform as ApiErrors

internal class VerifyEmailCodeFromChangEmailError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(
            Message2(
                ApiErrors.resolveError(it).code,
                ApiErrors.resolveError(it).desc
            )
        )
    }
}
