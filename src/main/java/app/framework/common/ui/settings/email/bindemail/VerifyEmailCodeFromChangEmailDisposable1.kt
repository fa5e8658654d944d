/*
 * Emits the Message2 itself on verifyResultSubject, whose Any type accepts messages as well as
 * users.
 */
package app.framework.common.ui.settings.email.bindemail

import app.model.Message as Message2

internal class VerifyEmailCodeFromChangEmailDisposable1(val viewModel: BindEmailViewModel) : (Message2) -> Unit {

    override fun invoke(p1: Message2) = viewModel.verifyResultSubject.onNext(p1)

}
