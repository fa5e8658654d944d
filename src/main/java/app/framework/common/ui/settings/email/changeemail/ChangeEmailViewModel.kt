/*
 * Drives the change-email screen through Rx subjects: it mirrors the current user into
 * userInfoSubject from construction, sends verification codes, and verifies a code before
 * refetching the user. Results and failures are pushed to subjects or to state rather than
 * returned. All subscriptions share one CompositeDisposable, which onCleared clears.
 */
package app.framework.common.ui.settings.email.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elritix.data.AuthDataRepository as AccountApi
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.Message
import app.model.User as UserInfo

import com.elritix.common.transform.ExceptionTransform

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ChangeEmailViewModel(
        val userRepository: DownloadApi,
        val emailRepository: AccountApi
) : ViewModel() {
    
    private val disposables = CompositeDisposable()
    
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    
    val bindEmailCodeSubject: BehaviorSubject<Message> = BehaviorSubject.create()
    
    val errorSubject = PublishSubject.create<Message>()
    
    val verifyResultSubject: BehaviorSubject<Message> = BehaviorSubject.create()
    
    val state: MutableLiveData<EmailState> = MutableLiveData()
    
    /**
     * The user stream is subscribed at construction, so userInfoSubject already holds the latest
     * user when the UI subscribes. The screen always starts at INPUT_EMAIL.
     */
    init {
        val disposable = userRepository.observeCurrentUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
        state.value = EmailState.INPUT_EMAIL
    }
    
    /**
     * A failure becomes a Message on errorSubject and is then completed away, so the subscription,
     * which has no error handler, never receives an error.
     */
    fun sendBindEmailCode(email: String, type: String) {
        val disposable = emailRepository.sendNoLoginCode(email, type)
                .doOnSuccess { bindEmailCodeSubject.onNext(it) }
                .doOnError {
                    errorSubject.onNext(Message(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc))
                }.ignoreElement().onErrorComplete().subscribe()
        disposables.add(disposable)
    }

    /**
     * On success the result reaches verifyResultSubject first, then the user is refetched and
     * emitted on userInfoSubject. A failure in either step goes to VerifyErrorHandler.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(
            emailRepository.checkEmailCodeFromChangeEmail(email, code)
                .doOnSuccess(VerifyResultConsumer(this))
                .flatMap(VerifyCodeMapper(this))
                .subscribe(userInfoSubject::onNext, VerifyErrorHandler(this))
        )
    }
    
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
    
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                return ChangeEmailViewModel(RepositoryProvider.getUserRepository(),
                        RepositoryProvider.getAuthRepository() as AccountApi) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
