/*
 * On a logout failure, ignores the throwable and emits a placeholder object on contentSubject.
 */
package app.framework.common.ui.settings

class LogOutErrorHandler(private val viewModel: SettingViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.contentSubject.onNext(Any())
    }
}
