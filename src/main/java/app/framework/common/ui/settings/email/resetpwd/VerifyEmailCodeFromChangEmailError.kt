package app.framework.common.ui.settings.email.resetpwd

import app.model.Message2
import errors.ApiErrors

/**
 * Same mapping as VerifyEmailCodeError: the failure becomes a Message2 on errorSubject.
 */
internal class VerifyEmailCodeFromChangEmailError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(
            Message2(
                ApiErrors.from(it).code,
                ApiErrors.from(it).desc
            )
        )
    }
}
