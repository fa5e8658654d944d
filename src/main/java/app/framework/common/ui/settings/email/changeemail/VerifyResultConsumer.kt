/*
 * Forwards each verification result Message unchanged to the view model's verifyResultSubject.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.Message

internal class VerifyResultConsumer(private val viewModel: ChangeEmailViewModel) : (Message) -> Unit {
    override fun invoke(p1: Message) {
        viewModel.verifyResultSubject.onNext(p1)
    }
}
