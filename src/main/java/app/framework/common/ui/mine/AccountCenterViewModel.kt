/*
 * Backs the account screen by exposing the user, login history, operation lists, system warning,
 * share info and motion menu as RxJava subjects that the view subscribes to. The init block starts
 * the long-lived streams when the ViewModel is built. The public request methods push later
 * results into the same subjects. Every subscription is passed through bind into one
 * CompositeDisposable, and onCleared disposes all of them at once. BehaviorSubjects replay their
 * latest value to a new subscriber, while shareInfoSubject and refreshUserSubject only deliver
 * events emitted after subscribing.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.data.api.AppSettingsStore
import app.data.api.DownloadApi
import app.data.api.HomeApi
import app.data.api.ReadingStatsApi
import app.model.ActOperation
import app.model.ActOperationList
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import android.text.format.DateUtils
import app.framework.common.errorCode
import app.framework.common.errorDesc
import group.deny.app.analytics.SensorsAnalytics

/**
 * The factory below fills these four parameters with the user, benefits, system and profile
 * repositories, in that order. The repository must also be a UserDataRepository, because init and
 * getUserCenterMotionMenu cast it and would throw ClassCastException otherwise.
 */
class AccountCenterViewModel(
    private val repository: DownloadApi,
    private val operationRepository: HomeApi,
    private val systemRepository: AppSettingsStore,
    private val shareRepository: ReadingStatsApi
) :
    ViewModel() {

	private val disposables = CompositeDisposable()
	/**
	 * Holds the last seen user id; a different id from observeCurrentUser triggers
	 * requestActOperation.
	 */
	private var lastUserId: Int = RepositoryProvider.currentUserId

	val userInfoSubject: BehaviorSubject<User> = BehaviorSubject.create()
	val historySubject: BehaviorSubject<List<User>> = BehaviorSubject.create()
	/**
	 * The Int values are ignored and only the timing of pushes matters: several pushes within 300
	 * ms collapse into one fetchUserInfo call.
	 */
	val refreshUserSubject: PublishSubject<Int> = PublishSubject.create()
	val actOperationSubject: BehaviorSubject<ActOperationList> =
		BehaviorSubject.create()
	val systemWarnSubject: BehaviorSubject<Resource<ActOperation>> =
		BehaviorSubject.create()

	val shareInfoSubject: PublishSubject<Resource<ShareInfo>> = PublishSubject.create()
	private var userInfoObserver: ConsumerSingleObserver<*>? = null

	val motionMenuSubject: BehaviorSubject<List<MotionMenu>> =
		BehaviorSubject.create()


	init {
        (repository as UserDataRepository).observeCurrentUser()
			.doOnNext {
				userInfoSubject.onNext(it)
				val id = it.id
				// reload the operations when the user changes
				if (id != lastUserId) {
					lastUserId = id
					requestActOperation()
				}
			}
			.subscribe()
			.bind()

		refreshUserSubject
			.filter {
				// currentUserId is read when each push arrives, so a refresh requested while the
				// id is 0 or below is dropped before the debounce.
				val userId = RepositoryProvider.currentUserId
				 userId > 0
			}
			.debounce(300, TimeUnit.MILLISECONDS)
			.flatMapCompletable {
				// ignoreElement drops the fetched user and onErrorComplete turns a failed fetch
				// into completion, so one error does not end the refresh stream.
				repository.fetchUserInfo().ignoreElement().onErrorComplete()
			}
			.subscribe()
			.bind()

		repository.observeUsers()
			.doOnNext {
				historySubject.onNext(it)
			}.subscribe().bind()

		requestActOperation()
		requestSystemWarn()
	}

	private fun requestActOperation() {
		operationRepository.observeActOperations(19).subscribe({
			// Errors are only printed, so actOperationSubject keeps whatever list it last held.
			actOperationSubject.onNext(it)
		}, Throwable::printStackTrace).bind()
	}

	/**
	 * The request is made only when hasShownMineGuide() returns true and DateUtils.isToday reports
	 * that the stored close time is not on today's date.
	 */
	private fun requestSystemWarn() {
		// Runs only when logged in and the last sync was not today.
		if (systemRepository.hasShownMineGuide() && !DateUtils.isToday(systemRepository.getSystemWarningCloseTime())) {
			// Success and failure both arrive as a Resource on systemWarnSubject, so the view
			// distinguishes them by load state rather than by an Rx error.
			systemRepository.getSystemWarning().doOnSuccess {
				systemWarnSubject.onNext(Resource(it))
			}.doOnError {
				val code = it.errorCode()
				val desc = it.errorDesc()
				systemWarnSubject.onNext(Resource(LoadState.Error(code, desc)))
			}.subscribe().bind()
		}
	}


	/** Shares the app: the share texts come from v1/share.info (type 2, no target). */
	fun getShareInfo() {
		// Loading is emitted first so the view can show progress. A view that subscribes after
		// this call misses it, because the subject does not replay.
		shareInfoSubject.onNext(Resource.loading())
		shareRepository.fetchShareInfo(2, 0).subscribe(ShareInfoSuccess(this), ShareInfoError(this)).bind()
	}

	/**
	 * This runs only when the view calls it. MotionMenuSuccess forwards the list, and errors are
	 * only printed.
	 */
	fun getUserCenterMotionMenu() {
		(repository as UserDataRepository).getUserCenterMotionMenu()
			.subscribe(MotionMenuSuccess(this), Throwable::printStackTrace).bind()
	}

	/** Reports the system message this screen got (v1/system.warn) as shown. */
	fun showMessageSensorsTrack() {
		// Nothing is tracked when no warning has been emitted yet or when the latest Resource
		// holds null data.
		val warn = systemWarnSubject.value?.data ?: return
		SensorsAnalytics.trackPopupShow(warn.id.toString(), warn.popType.toString(), "mine", warn.eventId, warn.groupId.toString())
	}

	override fun onCleared() {
		disposables.dispose()
	}

	private fun Disposable.bind() {
		disposables.add(this)
	}

	class ViewModelFactory :  ViewModelProvider.Factory {
		/**
		 * isAssignableFrom accepts AccountCenterViewModel or any of its supertypes, which is what
		 * makes the unchecked cast to T hold. Any other class throws IllegalArgumentException.
		 */
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return if (modelClass.isAssignableFrom(AccountCenterViewModel::class.java)) {
				AccountCenterViewModel(
					RepositoryProvider.getUserRepository(),
					RepositoryProvider.getBenefitsRepository(), RepositoryProvider.getSystemRepository(),
					RepositoryProvider.getProfileRepository()

				) as T
			} else {
				throw IllegalArgumentException("No such ViewModel.")
			}
		}


	}
}
