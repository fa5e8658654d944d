/*
 * Success callback for setEmailPass that forwards the Boolean result to emailPassSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

internal class SetEmailPassNext(private val viewModel: ResetPwdViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.emailPassSubject.onNext(it)
    }
}
