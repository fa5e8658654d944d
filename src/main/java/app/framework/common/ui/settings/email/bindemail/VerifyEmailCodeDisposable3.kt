/*
 * Success handler for verifyEmailCode. It emits the freshly fetched user on verifyResultSubject.
 */
package app.framework.common.ui.settings.email.bindemail

import app.model.User as UserInfo

internal class VerifyEmailCodeDisposable3(val viewModel: BindEmailViewModel) : (UserInfo) -> Unit {

    override fun invoke(it: UserInfo) = viewModel.verifyResultSubject.onNext(it)
}
