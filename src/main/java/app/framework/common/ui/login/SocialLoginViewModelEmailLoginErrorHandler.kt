package app.framework.common.ui.login

import errors.ApiErrors

import app.model.Message2

private class EmailLoginErrorHandler(
        private val viewModel: SocialLoginViewModel
) : (Throwable) -> Unit {
    /**
     * Any failure becomes a code and description message on errorSubject.
     */
    override fun invoke(it: Throwable) =
            viewModel.errorSubject.onNext(
                    Message2(
                            ApiErrors.parse(it).code,
                            ApiErrors.parse(it).desc
                    )
            )
}
