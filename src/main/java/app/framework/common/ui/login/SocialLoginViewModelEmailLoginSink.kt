/*
 * Publishes an email sign-in outcome on emailLoginSubject, which replays its latest value to new
 * subscribers.
 */
package app.framework.common.ui.login

private class EmailLoginSink(
        private val viewModel: SocialLoginViewModel
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        viewModel.emailLoginSubject.onNext(success)
    }
}
