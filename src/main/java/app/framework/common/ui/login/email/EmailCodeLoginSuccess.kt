/*
 * Forwards each Boolean result unchanged to the view model's loading stream.
 */
package app.framework.common.ui.login.email

internal class EmailCodeLoginSuccess(private val viewModel: EmailLoginViewModel) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        viewModel.loading.onNext(t)
    }
}
