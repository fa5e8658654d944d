/*
 * Starts the email-code sign-in requests against the auth repository and exposes their outcomes to
 * the UI through Rx subjects. Each request's subscription goes into one CompositeDisposable, and
 * onCleared disposes all of them together. The success and error handlers receive this view model,
 * whose subjects carry the results.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.model.Message as Message2
import com.elritix.data.AuthDataRepository as AccountApi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EmailLoginViewModel(private val api: AccountApi) : ViewModel() {

    /**
     * Holds every request subscription, so that disposing it in onCleared stops callbacks from
     * reaching a view model that is gone.
     */
    private val disposables = CompositeDisposable()
    val loginResult = BehaviorSubject.create<Message2>()
    val loginEvents = PublishSubject.create<Message2>()
    val loading = BehaviorSubject.create<Boolean>()

    /**
     * A failed request goes to loginEvents, like a failed sign-in. Success goes to loginResult,
     * which replays its last value to late subscribers.
     */
    fun sendLoginEmailCode(email: String) {
        val disposable = api.sendNoLoginCode(email, "login")
                .subscribe(SendLoginEmailCodeSuccess(this), SendLoginEmailCodeError(this))
        disposables.add(disposable)
    }

    fun emailCodeLogin(email: String, code: String) {
        // This follows the same pattern as sendLoginEmailCode: the subscription is kept only so
        // that onCleared can cancel it.
        disposables.add(api.emailCodeLogin(email, code).subscribe(EmailCodeLoginSuccess(this), EmailCodeLoginError(this)))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                // Any class that EmailLoginViewModel can be assigned to, such as ViewModel itself,
                // gets this instance; every other class throws.
                return EmailLoginViewModel(RepositoryProvider.getAuthRepository() as AccountApi) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
