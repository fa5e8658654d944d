/*
 * Runs Google, Facebook and Line sign-ins through the auth repository and publishes their progress
 * on subjects that the UI observes. Each sign-in emits a loading state first and then the mapped
 * result through a sink. An error becomes an error resource instead of ending the stream. Stored
 * user history is forwarded from creation, and all subscriptions are held until the model is
 * cleared.
 */
package app.framework.common.ui.login

import androidx.lifecycle.ViewModel

import app.framework.common.injection.RepositoryProvider

import event.LoadState
import event.Resource

import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import com.elritix.data.AuthDataRepository as AccountApi
import app.data.api.DownloadApi

import app.model.Message as Message2
import app.model.User as UserInfo

class SocialLoginViewModel : ViewModel() {

    val repository: AccountApi by lazy { RepositoryProvider.getAuthRepository() as AccountApi }
    private val userRepository: DownloadApi by lazy { RepositoryProvider.getUserRepository() }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * A PublishSubject only delivers later emissions, so the UI must subscribe before it starts a
     * sign-in or it will miss the result.
     */
    val loginSubject = PublishSubject.create<Resource<Pair<Boolean, String>>>()

    /**
     * A BehaviorSubject replays the latest history list to each new subscriber.
     */
    val historySubject = BehaviorSubject.create<List<UserInfo>>()

    val errorSubject = PublishSubject.create<Message2>()

    val emailLoginSubject = BehaviorSubject.create<Boolean>()

    init {
        // Forward the stored login history to historySubject
        val disposable = userRepository.observeUsers().subscribe(
                { list: List<UserInfo> -> historySubject.onNext(list) },
                Functions.emptyConsumer()
        )
        disposables.add(disposable)
    }

    fun doGoogleLogin(code: String) =
            socialLogin(repository.loginWithGoogle(code).map(DoGoogleLoginMapper), "google", DoGoogleLoginSink(this))

    fun doFacebookLogin(token: String) =
            socialLogin(repository.loginWithFacebook(token).map(DoFacebookLoginMapper), "facebook", DoFacebookLoginSink(this))

    fun doLineLogin(token: String) =
            socialLogin(repository.loginWithLine(token, 1).map(DoLineLoginMapper), "line", DoLineLoginSink(this))

    /** Loading first, then the provider's result; a failure keeps the provider name for tracking. */
    private fun socialLogin(
            login: Single<Resource<Pair<Boolean, String>>>,
            provider: String,
            sink: (Resource<Pair<Boolean, String>>) -> Unit
    ) {
        loginSubject.onNext(Resource.loading())
        // onErrorReturn keeps the Single from failing. For example, a Line network error arrives
        // as Resource(Pair(false, "line"), Error).
        disposables.add(
                login.onErrorReturn { Resource(Pair(false, provider), LoadState.Error(it)) }
                        .subscribe(sink)
        )
    }

    override fun onCleared() {
        // Stops the history forwarding and any sign-in still in flight.
        disposables.dispose()
    }
}
