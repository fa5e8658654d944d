package app.framework.common.ui.settings.email.resetpwd

import app.model.Message2
import errors.ApiErrors

/**
 * Reports the failure on errorSubject as a Message2 built from ApiErrors.
 */
internal class SetEmailPassError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(
            Message2(
                ApiErrors.from(it).code,
                ApiErrors.from(it).desc
            )
        )
    }
}
