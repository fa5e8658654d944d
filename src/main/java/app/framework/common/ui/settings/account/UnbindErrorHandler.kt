/*
 * Serves as unbindPlatform's error consumer: it turns the failure into an error resource built
 * from errorCode and errorDesc and pushes it onto unbindResultSubject.
 */
package app.framework.common.ui.settings.account

import app.framework.common.errorCode
import app.framework.common.errorDesc
import event.LoadState
import event.Resource

internal class UnbindErrorHandler(
    private val viewModel: AccountSettingViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val result: Resource<String> = Resource(LoadState.Error(p1.errorCode(), p1.errorDesc()))
        viewModel.unbindResultSubject.onNext(result)
    }
}
