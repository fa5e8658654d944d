package app.framework.common.ui.settings.email.bindemail

import app.model.Message2
import app.util.ApiErrors

/**
 * Maps any failure through ApiErrors into Message2 on errorSubject.
 */
internal class VerifyEmailCodeFromChangEmailDisposable2(val viewModel: BindEmailViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(Message2(ApiErrors.parse(it).code, ApiErrors.parse(it).desc))
    }
}
