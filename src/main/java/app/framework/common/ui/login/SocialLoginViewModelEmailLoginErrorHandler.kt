/*
 * Turns any failure into a message that carries the code and description ApiErrors resolves from
 * it. The message is published on the view model's errorSubject so the UI can show it.
 */
package app.framework.common.ui.login

import com.elritix.common.transform.ExceptionTransform as ApiErrors

import app.model.Message as Message2

private class EmailLoginErrorHandler(
        private val viewModel: SocialLoginViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) =
            viewModel.errorSubject.onNext(
                    Message2(
                            ApiErrors.resolveError(it).code,
                            ApiErrors.resolveError(it).desc
                    )
            )
}
