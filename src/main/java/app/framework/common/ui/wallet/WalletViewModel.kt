/*
 * Keeps the current user and the user list in two BehaviorSubjects, which hand the latest value to
 * anyone who subscribes later, and turns signals on balanceActionSubject into refreshes of the
 * user info. All three subscriptions start as soon as the model is built and live in one
 * CompositeDisposable until onCleared disposes them.
 */
package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import app.model.User as UserInfo
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * 订阅/钱包.
 */
class WalletViewModel(
    val repository: DownloadApi
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val userInfoSubject = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()

    /**
     * The Int value is ignored; any emission counts only as a request to refresh.
     */
    val balanceActionSubject = PublishSubject.create<Int>()

    val historySubject = io.reactivex.subjects.BehaviorSubject.create<List<UserInfo>>()

    init {
        val userDataRepository = repository as UserDataRepository
        val observeCurrentUser = userDataRepository.observeCurrentUser()
        disposables.add(observeCurrentUser
            .doOnNext { userInfoSubject.onNext(it) }
            .subscribe())
        // Debounce merges bursts into one call: emissions at 0, 100 and 200 ms lead to a single
        // refresh about 500 ms in. Because onErrorComplete turns a failed refresh into completion,
        // the chain keeps running, and later signals still trigger refreshes.
        disposables.add(balanceActionSubject
            .map { it }
            .debounce(300, TimeUnit.MILLISECONDS)
            .flatMapCompletable { userDataRepository.refreshUserInfo().onErrorComplete() }
            .subscribe())
        disposables.add(userDataRepository.observeUsers()
            .doOnNext { historySubject.onNext(it) }
            .subscribe())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Builds the model with the user repository and rejects any class that WalletViewModel cannot
     * be assigned to.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            return WalletViewModel(RepositoryProvider.getUserRepository()) as T
        }
    }
}
