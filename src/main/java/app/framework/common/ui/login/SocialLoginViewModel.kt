package app.framework.common.ui.login

import androidx.lifecycle.ViewModel

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.LibraryLambdaWrapper

import event.Resource

import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import app.data.api.AccountApi
import app.data.api.DownloadApi

import app.model.Message2
import response.UserInfo

class SocialLoginViewModel : ViewModel() {

    /**
     * repository is built on first access; userRepository is first read by init below.
     */
    val repository: AccountApi by lazy { RepositoryProvider.getAuthRepository() }
    private val userRepository: DownloadApi by lazy { RepositoryProvider.getUserRepository() }

    private val disposables = io.reactivex.disposables.a_2()

    /**
     * Each value pairs a success flag with a provider name, such as (true, "google").
     */
    val loginSubject = PublishSubject<Resource<Pair<Boolean, String>>>()

    val historySubject = io.reactivex.subjects.a_2<List<UserInfo>>()

    val errorSubject = PublishSubject<Message2>()

    val emailLoginSubject = io.reactivex.subjects.a_2<Boolean>()

    init {
        // Forward the stored login history to historySubject
        val disposable = io.reactivex.internal.operators.flowable.e_2(
                userRepository.observeShelf(),
                LibraryLambdaWrapper({ list: List<UserInfo> -> historySubject.onNext(list) }, 3),
                Functions.d
        ).g()
        disposables.b(disposable)
    }

    /**
     * Runs when the view model is discarded; the history subscription from init is held in
     * disposables.
     */
    override fun onCleared() {
        disposables.e()
    }
}
