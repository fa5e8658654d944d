/*
 * Connects a profile screen to the user and account repositories through Rx subjects. At
 * construction it subscribes to repository streams for the current user, the user list and VIP
 * details, and relays each into a BehaviorSubject so that a late subscriber still gets the latest
 * value. The screen pushes into nickSubject and avatarSubject, and flatMapCompletable chains call
 * the repository and report success or failure on output subjects. Every subscription goes into
 * one CompositeDisposable that is disposed in onCleared.
 */
package app.framework.common.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.AuthDataRepository as AccountApi
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject as a_2
import app.model.User as UserInfo
import app.model.UserVipOwner
import java.io.File

class ProfileViewModel constructor(
    private val userRepository: DownloadApi,
    private val secondaryRepository: AccountApi
) : ViewModel() {

    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a screen that attaches
     * late still receives the current user.
     */
    val userSubject = a_2.create<UserInfo>()
    val nickSubject = PublishSubject.create<String>()
    /**
     * PublishSubject drops anything emitted while nobody subscribes, and nickname and avatar
     * errors both arrive here.
     */
    var eventSubject = PublishSubject.create<ProfileEvent>()
    val historySubject = a_2.create<List<UserInfo>>()
    val actionSubject = a_2.create<UserVipOwner>()
    @JvmField
    var logOutSignal = a_2.create<Any>()
    private val logOutFailed: (Throwable) -> Unit = {
        logOutSignal.onNext(Any())
    }

    var loginFailedSignal = a_2.create<Any>()
    private val loginWithUuidUser: (UserInfo) -> Unit = {
        loginFailedSignal.onNext(Any())
    }
    private val loginWithUuidFailed: (Throwable) -> Unit = {
        loginFailedSignal.onNext(Any())
    }

    val avatarSubject = a_2.create<File>()
    val avatarUploadedSubject = PublishSubject.create<Any>()
    /**
     * The fetched value is thrown away and any error completes silently, so a failed refresh
     * leaves userSubject unchanged.
     */
    private val updateUserInfo: () -> Disposable = {
        Completable.fromSingle(userRepository.fetchUserInfo())
                .onErrorComplete()
                .subscribe()
    }

    /**
     * Holds every subscription this class creates, until onCleared.
     */
    private val disposables = CompositeDisposable()

    init {
        disposables.add(
                userRepository.observeCurrentUser()
                        .doOnNext { userSubject.onNext(it) }
                        .subscribe()
        )
        // Each nickname starts its own update; onErrorComplete on the inner chain stops one
        // failure from ending the nickSubject subscription.
        disposables.add(
                nickSubject.flatMapCompletable { nick ->
                    userRepository.updateNickname(nick).doOnComplete {
                        eventSubject.onNext(ProfileEvent.UpdateSuccess)
                    }.doOnError { throwable ->
                        val e = ExceptionTransform.resolveError(throwable)
                        eventSubject.onNext(ProfileEvent.ErrorEvent(e.code, e.desc))
                    }.onErrorComplete()
                }.subscribe()
        )
        disposables.add(
                userRepository.observeUsers()
                        .doOnNext { list ->
                            historySubject.onNext(list)
                        }
                        .subscribe()
        )
        // The cast runs once at construction and throws ClassCastException if the repository is
        // some other DownloadApi type.
        disposables.add(
                (userRepository as com.elritix.data.UserDataRepository).observeUserVipDetailInfo()
                        .doOnNext { vip ->
                            actionSubject.onNext(vip)
                        }
                        .subscribe()
        )
        // Follows the same pattern as nicknames: success goes to avatarUploadedSubject and failure
        // to eventSubject.
        disposables.add(avatarSubject.flatMapCompletable { file ->
            userRepository.uploadAvatar(file).doOnComplete {
                avatarUploadedSubject.onNext(Any())
            }.doOnError { throwable ->
                val e = ExceptionTransform.resolveError(throwable)
                eventSubject.onNext(ProfileEvent.ErrorEvent(e.code, e.desc))
            }.onErrorComplete()
        }.subscribe())
    }

    /** Fetches the signed-in user again; observeCurrentUser then brings the new state. */
    fun updateUserInfo() {
        // Each call adds a new disposable, which stays in the composite until it is disposed.
        disposables.add(updateUserInfo.invoke())
    }

    /** Signs out; logOutSignal fires either way, and the screen then signs in again as a guest. */
    fun logOut() {
        disposables.add(secondaryRepository.logout().subscribe({ logOutSignal.onNext(Any()) }, logOutFailed))
    }

    fun loginWithUUID(userId: Long, token: String) {
        // Both the success and the error callback emit on loginFailedSignal, so there is one
        // emission per call however it ends.
        disposables.add(secondaryRepository.loginWithUUID(userId, token).subscribe(loginWithUuidUser, loginWithUuidFailed))
    }

    override fun onCleared() {
        // Stops every chain, but the subjects are not completed, so screen subscribers receive no
        // terminal event.
        disposables.dispose()
    }

    /**
     * Builds ProfileViewModel from RepositoryProvider's repositories.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // True when modelClass is ProfileViewModel or one of its supertypes, such as
            // ViewModel.
            if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                // The check above guarantees that ProfileViewModel fits T.
                @Suppress("UNCHECKED_CAST")
                return ProfileViewModel(
                        RepositoryProvider.getUserRepository(),
                        RepositoryProvider.getAuthRepository() as AccountApi
                ) as T
            } else {
                // Any other requested class is rejected.
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
