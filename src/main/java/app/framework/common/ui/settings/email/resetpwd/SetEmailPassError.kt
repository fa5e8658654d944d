/*
 * Error callback for setEmailPass: it resolves the throwable through ApiErrors and publishes the
 * resulting code and description on the view model's errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message as Message2
import com.elritix.common.transform.ExceptionTransform as ApiErrors

internal class SetEmailPassError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(
            Message2(
                ApiErrors.resolveError(it).code,
                ApiErrors.resolveError(it).desc
            )
        )
    }
}
