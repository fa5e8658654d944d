/*
 * Holds the settings screen's state: three BehaviorSubjects the view can subscribe to, a login
 * check against RepositoryProvider, and a disposable set that is cleared with the view model. The
 * nested Factory builds it and passes in the system and auth repositories from RepositoryProvider.
 */
package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.AccountApi
import app.data.api.AppSettingsStore
import app.framework.common.injection.RepositoryProvider
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.AppVersionNew

@Suppress("UNCHECKED_CAST")
/** The name the settings screen and its handlers use for this view model. */
typealias SettingViewModel = SettingsViewModel

class SettingsViewModel(
    val repository: AppSettingsStore,
    private val dataRepository: AccountApi
) : ViewModel() {

    /**
     * BehaviorSubjects replay their latest value to each new subscriber, so a view that subscribes
     * after an emission still receives it.
     */
    val resultSubject: BehaviorSubject<Resource<AppVersionNew>> = BehaviorSubject.create()
    val messageSubject: BehaviorSubject<String> = BehaviorSubject.create()
    var contentSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    /**
     * Work the screen starts is added here so that onCleared can cancel it; CompositeDisposable
     * disposes anything added after clearing at once.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * True only for a strictly positive user id; zero or negative counts as signed out.
     */
    fun isLoggedIn() = RepositoryProvider.currentUserId > 0

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Rejecting every other class here is what lets the unchecked cast below hold.
            if (!modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return SettingsViewModel(
                RepositoryProvider.getSystemRepository(),
                RepositoryProvider.getAuthRepository()
            ) as T
        }
    }

}
