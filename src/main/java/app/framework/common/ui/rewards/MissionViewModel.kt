/*
 * Holds the state of the rewards mission screen as Rx subjects that the UI both observes and
 * feeds. On creation it loads the daily benefits page. It also wires two request streams: benefit
 * clicks call receiveBenefit, and ids pushed to finishMissionSubject call finishTask. Each stream
 * turns failures into an error Resource, so it never terminates. The current user from the user
 * repository is relayed into userActions, and every subscription shares one CompositeDisposable
 * that is cleared in onCleared.
 */
package app.framework.common.ui.rewards

import androidx.appcompat.widget.h_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.t_2
import androidx.room.c_2

import app.data.api.DownloadApi
import app.data.api.HomeApi
import app.data.api.ReadingStatsApi
import app.framework.common.injection.RepositoryProvider
import app.model.BenefitItem
import app.model.Benefits
import app.model.ShareInfo
import app.model.User

import com.elritix.data.UserDataRepository

import event.LoadState
import event.Resource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class MissionViewModel(
    val missionRepository: HomeApi,
    val userRepository: DownloadApi,
    val shareRepository: ReadingStatsApi,
) : ViewModel() {

    /**
     * Also collects each subscription added by requestMissionPage and getShareInfo, so onCleared
     * disposes them together.
     */
    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject, so a UI that subscribes after the page has loaded still gets the latest
     * page or error state.
     */
    val missionPageSubject = BehaviorSubject.create<Resource<Benefits>>()
    val benefitClicks = PublishSubject.create<BenefitItem>()
    val benefitResults = PublishSubject.create<Resource<BenefitItem>>()
    val finishMissionSubject = PublishSubject.create<Int>()
    val finishMissionResults = PublishSubject.create<Resource<Int>>()
    val userActions = BehaviorSubject.create<User>()
    val shareInfoResults = PublishSubject.create<Resource<ShareInfo>>()

    /**
     * Fed by AnimTimerAction, which pushes true on each timer tick.
     */
    val animTrigger = PublishSubject.create<Boolean>()

    init {
        requestMissionPage()
        // throttleFirst passes a click and drops the rest for 300 ms, so clicks at 0, 100 and 350
        // ms send two requests. flatMapSingle runs the requests concurrently, so results can
        // arrive out of click order.
        disposables.add(
            benefitClicks.throttleFirst(300L, TimeUnit.MILLISECONDS).flatMapSingle { benefitItem ->
                missionRepository.receiveBenefit(benefitItem.id)
                    .map { Resource(benefitItem) }
                    // failures become an error state carrying the error code and message
                    .onErrorReturn { Resource(LoadState.Error(m_2.a(it, "it", it), t_2.d(it, "desc"))) }
            }.doOnNext {
                benefitResults.onNext(it)
            }.subscribe()
        )
        // The DownloadApi passed in must be a UserDataRepository, otherwise this cast throws
        // ClassCastException while the view model is built.
        disposables.add(
            (userRepository as UserDataRepository).observeCurrentUser().doOnNext {
                userActions.onNext(it)
            }.subscribe()
        )
        // Not throttled: each pushed id, duplicates included, sends its own finishTask request.
        disposables.add(
            finishMissionSubject.flatMapSingle { id ->
                missionRepository.finishTask(id)
                    .map { Resource(id) }
                    .onErrorReturn {
                        Resource(LoadState.Error(m_2.a(it, "it", it), t_2.d(it, "desc")))
                    }
            }.doOnNext {
                finishMissionResults.onNext(it)
            }.subscribe()
        )
    }

    /**
     * Can be called again to reload, and each call adds another disposable; a failure reaches
     * missionPageSubject as an error Resource, not as an Rx error.
     */
    fun requestMissionPage() {
        disposables.add(
            missionRepository.getDailyBenefits().map { Resource(it) }.onErrorReturn { Resource(LoadState.Error(m_2.a(it, "it", it), t_2.d(it, "desc"))) }
                .doOnSuccess {
                    missionPageSubject.onNext(it)
                }.subscribe()
        )
    }

    fun getShareInfo() {
        // Loading is published before the request, so the UI can show progress until success or
        // error follows.
        shareInfoResults.onNext(Resource(LoadState.Loading))
        disposables.add(
            shareRepository.fetchShareInfo(2, 0)
                .doOnSuccess {
                    shareInfoResults.onNext(Resource(it))
                }
                .doOnError {
                    shareInfoResults.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))))
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        /**
         * modelClass is not checked: whatever class is requested, this returns a MissionViewModel
         * built from the RepositoryProvider repositories.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MissionViewModel(
                RepositoryProvider.getBenefitsRepository(),
                RepositoryProvider.getUserRepository(),
                RepositoryProvider.getProfileRepository()
            ) as T
        }
    }
}
