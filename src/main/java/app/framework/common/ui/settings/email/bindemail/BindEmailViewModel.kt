package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.Message2
import app.model.UserInfo
import app.repository.AuthRepository
import app.repository.UserRepository
import app.util.ApiErrors
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.subjects.PublishSubject

/**
 * Feeds email-binding results to the UI through subjects. Failures become Message2 on
 * errorSubject.
 */
class BindEmailViewModel(
    val userRepository: UserRepository,
    val emailRepository: AuthRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val emailStateLiveData = MutableLiveData<EmailState>()

    val userInfoSubject = io.reactivex.subjects.a_2<UserInfo>()

    val sendCodeSubject = io.reactivex.subjects.a_2<Message2>()

    /**
     * A PublishSubject, so errors emitted while nothing subscribes are lost.
     */
    val errorSubject = PublishSubject.create<Message2>()

    val verifyResultSubject = io.reactivex.subjects.a_2<Any>()

    val emailSubject = io.reactivex.subjects.a_2<String>()

    init {
        // The cast throws ClassCastException unless the repository is a UserDataRepository.
        val disposable = io.reactivex.internal.operators.flowable.e_2(
            (userRepository as UserDataRepository).observeLastRead(),
            userInfoSubject::onNext,
            Functions.d
        ).g()
        disposables.b(disposable)
        // Every flow starts at INPUT_EMAIL, which the activity's back handling depends on.
        emailStateLiveData.j(EmailState.INPUT_EMAIL)
    }

    /**
     * API failures are parsed into code and description on errorSubject. The subscription lives in
     * disposables until onCleared.
     */
    fun sendBindEmailCode(email: String, codeType: String) {
        val disposable = CompletableFromSingle(
            emailRepository.registerAccount(email, codeType)
                .g(sendCodeSubject::onNext)
                .f { errorSubject.onNext(Message2(ApiErrors.parse(it).code, ApiErrors.parse(it).desc)) }
        )
            .i()
            .j()
        disposables.b(disposable)
    }

    override fun onCleared() {
        disposables.e()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(c: Class<T>): T {
            if (c.isAssignableFrom(BindEmailViewModel::class.java)) {
                return BindEmailViewModel(RepositoryProvider.provideUserRepository(), RepositoryProvider.provideAuthRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
