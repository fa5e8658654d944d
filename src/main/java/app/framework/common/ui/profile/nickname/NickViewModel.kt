/*
 * Keeps the nickname screen's state in Rx subjects that UI code reads and writes. At construction
 * it subscribes to the repository's current user, user list and VIP detail streams and copies each
 * value into a subject. Nicknames pushed into nickSubject are trimmed and sent to updateNickname.
 * Every subscription sits in one CompositeDisposable that onCleared disposes.
 */
package app.framework.common.ui.profile.nickname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.profile.ProfileEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.User
import app.model.UserVipOwner as UserAction
import app.data.api.AccountApi
import app.data.api.DownloadApi
import java.io.File

class NickViewModel(private val userRepository: DownloadApi, private val accountRepository: AccountApi) : ViewModel() {
    var stateSubject = BehaviorSubject.create<Any>()
    private val disposables = CompositeDisposable()
    /**
     * Behavior subjects keep the last value, so a screen that subscribes after the repository has
     * emitted still gets the current user, history list or VIP details.
     */
    val userSubject = BehaviorSubject.create<User>()
    /**
     * Each nickname pushed here goes to the update subscription made in init, and nothing is
     * replayed.
     */
    val nickSubject = PublishSubject.create<String>()
    var message = PublishSubject.create<ProfileEvent>()
    val historyUsers = BehaviorSubject.create<List<User>>()
    val actionSubject = BehaviorSubject.create<UserAction>()
    val signalSubject = PublishSubject.create<Any>()

    // The names the nickname screen and its handlers use for the streams above.
    val repository get() = userRepository
    val user get() = userSubject
    val nickName get() = nickSubject
    val action get() = actionSubject
    val avatarUpdated = PublishSubject.create<Any>()
    val logOutResult = PublishSubject.create<Any>()

    init {
        val avatarSubject = BehaviorSubject.create<String>()

        disposables.add(
            userRepository.observeCurrentUser()
                .doOnNext { userSubject.onNext(it) }
                .subscribe()
        )
        // onErrorComplete turns a failed update into completion, so one rejected nickname does not
        // end the chain and later nicknames are still sent. For example, " Ann " is sent as "Ann".
        disposables.add(
            nickSubject.flatMapCompletable { nick ->
                userRepository.updateNickname(nick.trim()).onErrorComplete()
            }.subscribe()
        )
        disposables.add(
            userRepository.observeUsers()
                .doOnNext { historyUsers.onNext(it) }
                .subscribe()
        )
        disposables.add(
            (userRepository as com.elritix.data.UserDataRepository).observeUserVipDetailInfo()
                .doOnNext { actionSubject.onNext(it) }
                .subscribe()
        )
        disposables.add(
            avatarSubject.flatMapCompletable { avatar ->
                userRepository.uploadAvatar(File(avatar))
            }.subscribe()
        )
    }

    /**
     * Stops every repository subscription started in init once the ViewModel is discarded.
     */
    override fun onCleared() = disposables.dispose()
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(NickViewModel::class.java)) {
                return NickViewModel(
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
