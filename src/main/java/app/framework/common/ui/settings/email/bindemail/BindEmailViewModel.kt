/*
 * Drives the email bind and password steps. emailStateLiveData holds the current UI step, while
 * RxJava subjects carry results. The BehaviorSubjects replay the latest user, sent-code message,
 * verify result or email to late subscribers. errorSubject, a PublishSubject, reaches only current
 * subscribers. Each request failure becomes a Message2 built from ApiErrors.resolveError's code
 * and desc. Every subscription goes into disposables and is disposed in onCleared.
 */
package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.Message as Message2
import app.model.User as UserInfo
import com.elritix.data.AuthDataRepository as AuthRepository
import app.data.api.DownloadApi as UserRepository
import com.elritix.common.transform.ExceptionTransform as ApiErrors
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BindEmailViewModel(
    val userRepository: UserRepository,
    val emailRepository: AuthRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val emailStateLiveData = MutableLiveData<EmailState>()

    val userInfoSubject = BehaviorSubject.create<UserInfo>()

    val sendCodeSubject = BehaviorSubject.create<Message2>()

    val errorSubject = PublishSubject.create<Message2>()

    val verifyResultSubject = BehaviorSubject.create<Any>()

    val emailSubject = BehaviorSubject.create<String>()

    init {
        // userRepository is cast to UserDataRepository, so any other implementation throws
        // ClassCastException here. Errors from the current-user stream are dropped by the empty
        // consumer.
        val disposable = (userRepository as UserDataRepository).observeCurrentUser().subscribe(
            userInfoSubject::onNext,
            Functions.emptyConsumer()
        )
        disposables.add(disposable)
        // Starting at INPUT_EMAIL is what lets the activity's back handling close the screen on
        // the first press.
        emailStateLiveData.setValue(EmailState.INPUT_EMAIL)
    }

    /**
     * Success goes to sendCodeSubject and failure to errorSubject. onErrorComplete then turns the
     * error into completion, so the handler-less subscribe() never receives an error.
     */
    fun sendBindEmailCode(email: String, codeType: String) {
        val disposable = CompletableFromSingle(
            emailRepository.sendNoLoginCode(email, codeType)
                .doOnSuccess(sendCodeSubject::onNext)
                .doOnError { errorSubject.onNext(Message2(ApiErrors.resolveError(it).code, ApiErrors.resolveError(it).desc)) }
        )
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    /** Checks the code sent to the email; the refreshed user then goes to verifyResultSubject. */
    fun verifyEmailCode(email: String, codeType: String, code: String) {
        // A failure in either the code check or the follow-up fetchUserInfo reaches
        // VerifyEmailCodeDisposable1.
        disposables.add(
            emailRepository.checkEmailCodeNoLogin(email, code, codeType)
                .flatMap(VerifyEmailCodeDisposable2(this))
                .subscribe(VerifyEmailCodeDisposable3(this), VerifyEmailCodeDisposable1(this))
        )
    }

    /** Sets the password of the email account; the email then goes to emailSubject. */
    fun setEmailPass(email: String, code: String, password: String, codeType: String) {
        // The success handler publishes the email whether changePass yields true or false.
        disposables.add(
            emailRepository.changePass(email, code, password, codeType)
                .subscribe(SetEmailPassDisposable1(this, email), SetEmailPassDisposable2(this))
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Builds the view model from RepositoryProvider's repositories. Any class not assignable from
     * BindEmailViewModel throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(c: Class<T>): T {
            if (c.isAssignableFrom(BindEmailViewModel::class.java)) {
                return BindEmailViewModel(RepositoryProvider.provideUserRepository(), RepositoryProvider.provideAuthRepository() as AuthRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
