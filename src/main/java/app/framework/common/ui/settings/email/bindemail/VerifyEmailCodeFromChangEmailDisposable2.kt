/*
 * Maps a Throwable through ApiErrors.resolveError and emits its code and desc as a Message2 on
 * errorSubject, like the other error handlers.
 */
package app.framework.common.ui.settings.email.bindemail

import app.model.Message as Message2
import com.elritix.common.transform.ExceptionTransform as ApiErrors

internal class VerifyEmailCodeFromChangEmailDisposable2(val viewModel: BindEmailViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(Message2(ApiErrors.resolveError(it).code, ApiErrors.resolveError(it).desc))
    }
}
