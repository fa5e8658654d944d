package app.framework.common.ui.settings.email.changeemail

import model.Message

import exception.toErrorModel

/**
 * Turns a failure into a Message with its error code and description, published on errorSubject.
 */
internal class VerifyErrorHandler(private val viewModel: ChangeEmailViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.errorSubject.onNext(Message(p1.toErrorModel().code, p1.toErrorModel().desc))
    }
}
