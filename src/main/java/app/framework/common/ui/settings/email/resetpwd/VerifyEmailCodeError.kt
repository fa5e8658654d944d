/*
 * Error callback for verifyEmailCode, covering both the code check and the user refetch; it
 * publishes the resolved code and description on errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message as Message2
import com.elritix.common.transform.ExceptionTransform as ApiErrors

internal class VerifyEmailCodeError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(
            Message2(
                ApiErrors.resolveError(it).code,
                ApiErrors.resolveError(it).desc
            )
        )
    }
}
