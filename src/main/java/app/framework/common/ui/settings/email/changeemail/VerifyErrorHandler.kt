/*
 * Turns any Throwable from the verify chain into a Message with its resolved code and description,
 * and emits it on errorSubject.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.Message

import com.elritix.common.transform.ExceptionTransform

internal class VerifyErrorHandler(private val viewModel: ChangeEmailViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.errorSubject.onNext(Message(ExceptionTransform.resolveError(p1).code, ExceptionTransform.resolveError(p1).desc))
    }
}
