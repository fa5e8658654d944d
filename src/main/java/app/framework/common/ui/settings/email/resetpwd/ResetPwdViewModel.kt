/*
 * Drives an email password-reset flow: it sends a code, checks it and submits a new password
 * through the auth repository, publishing each outcome on Rx subjects the screen observes.
 * Failures of these calls become a code-and-description message on errorSubject. The nested
 * Factory builds it from RepositoryProvider, and every subscription lives in one
 * CompositeDisposable released in onCleared.
 */
package app.framework.common.ui.settings.email.resetpwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elritix.data.AuthDataRepository as AccountApi
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.Message as Message2
import app.model.User

import com.elritix.data.UserDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import com.elritix.common.transform.ExceptionTransform as ApiErrors

class ResetPwdViewModel(val repository: DownloadApi, val emailRepository: AccountApi) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * BehaviorSubjects replay their latest value to late subscribers; errorSubject is a
     * PublishSubject, so errors emitted before anyone subscribes are lost.
     */
    val userInfoSubject = BehaviorSubject.create<User>()
    val bindCodeSubject = BehaviorSubject.create<Message2>()
    val errorSubject = PublishSubject.create<Message2>()
    val verifyResultSubject = BehaviorSubject.create<Message2>()
    val emailPassSubject = BehaviorSubject.create<Boolean>()

    val state = MutableLiveData<EmailState>()

    init {
        // Forward the current user info to subscribers of userInfoSubject
        disposables.add(
            (repository as UserDataRepository).observeCurrentUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
        // LiveData.value must be set on the main thread; the flow starts at the email input step.
        state.value = EmailState.INPUT_EMAIL

    }

    fun setState(state: EmailState) {
        this.state.value = state
    }

    /**
     * ignoreElement().onErrorComplete() swallows the already-published error so the bare
     * subscribe() does not pass it to RxJava's global error handler.
     */
    fun sendBindEmailCode(email: String, type: String) {
        disposables.add(
            emailRepository.sendNoLoginCode(email,type)
                .doOnSuccess {
                    bindCodeSubject.onNext(it)
                }.doOnError {
                    errorSubject.onNext(
                        Message2(
                            ApiErrors.resolveError(it).code,
                            ApiErrors.resolveError(it).desc
                        )
                    )
                }.ignoreElement().onErrorComplete().subscribe()
        )
    }

    /**
     * The repository takes code before type. On success the message reaches verifyResultSubject,
     * then the user is refetched into userInfoSubject; failure in either step reaches
     * errorSubject.
     */
    fun verifyEmailCode(email: String, type: String, code: String) {
        disposables.add(
            emailRepository.checkEmailCodeNoLogin(email, code, type)
                .doOnSuccess(VerifyEmailCodeNext(this))
                .flatMap(VerifyEmailCodeSwitch(this))
                .subscribe(userInfoSubject::onNext, VerifyEmailCodeError(this))
        )
    }

    /**
     * Same chain as verifyEmailCode, without a type.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(
            emailRepository.checkEmailCodeFromChangeEmail(email, code)
                .doOnSuccess(VerifyEmailCodeFromChangEmailNext(this))
                .flatMap(VerifyEmailCodeFromChangEmailSwitch(this))
                .subscribe(userInfoSubject::onNext, VerifyEmailCodeFromChangEmailError(this))
        )
    }

    fun setEmailPass(email: String, code: String, password: String, type: String) {
        disposables.add(
            emailRepository.changePass(email, code, password, type)
                .subscribe(SetEmailPassNext(this), SetEmailPassError(this))
        )
    }

    override fun onCleared() {
        // This also stops the current-user stream started in init.
        disposables.clear()
        super.onCleared()
    }



    class Factory : ViewModelProvider.Factory {
        /**
         * isAssignableFrom accepts ResetPwdViewModel or any supertype; other classes throw.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            modelClass.isAssignableFrom(ResetPwdViewModel::class.java) ->
                ResetPwdViewModel(
                    RepositoryProvider.getUserRepository(),
                        RepositoryProvider.getAuthRepository() as AccountApi
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
