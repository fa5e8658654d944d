/*
 * Passes each app-version Resource on to the settings view model's resultSubject, so its
 * subscribers get the update check result.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew
import event.Resource

class UpdateResultHandler(private val viewModel: SettingViewModel) : (Resource<AppVersionNew>) -> Unit {
    override fun invoke(it: Resource<AppVersionNew>) {
        viewModel.resultSubject.onNext(it)
    }
}
