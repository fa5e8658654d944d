/*
 * Forwards each Google sign-in result, including a mapped error, to the view model's loginSubject.
 */
package app.framework.common.ui.login

import event.Resource

import kotlin.Pair

internal class DoGoogleLoginSink(
        private val viewModel: SocialLoginViewModel
) : (Resource<Pair<Boolean, String>>) -> Unit {
    override fun invoke(result: Resource<Pair<Boolean, String>>) {
        viewModel.loginSubject.onNext(result)
    }
}
