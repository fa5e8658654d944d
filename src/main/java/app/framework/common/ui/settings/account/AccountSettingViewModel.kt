/*
 * Keeps the linked sign-in accounts for the account settings screen. Construction loads the
 * current list and the current user into replaying subjects. bindAccount and unbindPlatform call
 * the repository, and on success go through refreshBindAccounts, which reloads the list and
 * reports on bindAccountsSubject for a bind or on unbindResultSubject for an unbind.
 * UnbindErrorHandler reports unbind failures, and every subscription sits in one
 * CompositeDisposable that onCleared disposes.
 */
package app.framework.common.ui.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.framework.common.errorCode
import app.framework.common.errorDesc
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.AccountList
import app.model.User as UserInfo

@Suppress("UNCHECKED_CAST")
class AccountSettingViewModel(
    private val repository: DownloadApi
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * PublishSubject delivers only to current subscribers, so events sent before the view
     * subscribes are lost. The linked accounts are asked for at construction, before the view
     * subscribes, so bindAccountListSubject, like userInfoSubject, replays its latest value.
     */
    val bindAccountsSubject: PublishSubject<Resource<List<AccountList>>> = PublishSubject.create()
    /**
     * Carries the outcome of an unbind: Resource("") after the list reload, or an error resource
     * from UnbindErrorHandler.
     */
    val unbindResultSubject: PublishSubject<Resource<String>> = PublishSubject.create()
    val bindAccountListSubject: BehaviorSubject<List<AccountList>> = BehaviorSubject.create()
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()

    /**
     * Holds the list as reloaded after an unbind, and refreshBindAccounts(true) leaves it
     * unchanged.
     */
    var bindAccounts: List<AccountList> = emptyList()

    init {
        disposables.add(
            (repository as UserDataRepository).getBoundAccounts().doOnSuccess {
                bindAccountListSubject.onNext(it.accounts)
            }.subscribe()
        )

        disposables.add(
            repository.observeCurrentUser().doOnNext { userInfoSubject.onNext(it) }.subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Emits Loading first, then on the same subject either an error resource or, once the link
     * call completes, the reloaded list; the repository call takes type before token.
     */
    fun bindAccount(token: String, type: String) {
        bindAccountsSubject.onNext(Resource(LoadState.Loading))
        disposables.add(
            repository.bindSocialAccount(type, token).doOnError {
                bindAccountsSubject.onNext(Resource(LoadState.Error(it.errorCode(), it.errorDesc())))
            }.doOnComplete {
                refreshBindAccounts(true)
            }.subscribe()
        )
    }

    /** Cancels the sign-in link to platform (/v1/user.snscancel); the reloaded list follows. */
    fun unbindPlatform(platform: String) {
        disposables.add(repository.unbindSocialAccount(platform).subscribe({ refreshBindAccounts(false) }, UnbindErrorHandler(this)))
    }

    /** Set off by FeedbackSubmitTask's last branch when a background step of this screen ends. */
    var loading = false

    fun refreshBindAccounts(isBind: Boolean) {
        val reloadDisposable = repository.getBoundAccounts().map {
            Resource(it.accounts)
        }.onErrorReturn {
            Resource(LoadState.Error(it.errorCode(), it.errorDesc()))
        }.doOnSuccess {
            if (isBind) {
                bindAccountsSubject.onNext(it)
            } else {
                // On the unbind path the subject gets Resource("") even when the reload failed,
                // because this path runs only after the unlink succeeded; bindAccounts falls back
                // to an empty list when the resource has null data.
                bindAccounts = it.data ?: emptyList()
                unbindResultSubject.onNext(Resource(""))
            }
        }.subscribe()
        disposables.add(reloadDisposable)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return AccountSettingViewModel(RepositoryProvider.getUserRepository()) as T
        }
    }
}
