/*
 * Forwards each cache-size message string to the settings view model's messageSubject.
 */
package app.framework.common.ui.settings

class CacheSizeMessageHandler(private val viewModel: SettingViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.messageSubject.onNext(it)
    }

}
