/*
 * On any changePass result, true or false, emits the captured email on emailSubject.
 */
package app.framework.common.ui.settings.email.bindemail

internal class SetEmailPassDisposable1(val viewModel: BindEmailViewModel, val email: String) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) = viewModel.emailSubject.onNext(email)
}
