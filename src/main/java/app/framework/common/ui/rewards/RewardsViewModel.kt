/*
 * Holds the rewards screen state as Rx subjects: check-in sign data, check-in results, the current
 * user and pages of activities. Construction fetches sign data and wires three streams. Clicks on
 * checkInClickSubject post a check-in, the repository's current user feeds userSubject, and each
 * id on nextPageSubject fetches that page of activities. Errors become Resource error states, so
 * the streams keep running, and all subscriptions are disposed in onCleared.
 */
package app.framework.common.ui.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.data.api.HomeApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ActAllList
import app.model.DialogRecommend
import app.model.User
import app.model.WelfareSign
import app.model.WelfareSignItem

class RewardsViewModel(
    private val rewardsRepository: HomeApi,
    private val userRepository: DownloadApi
) : ViewModel() {
    var currentPosition = 0
    val systemRepository = RepositoryProvider.getSystemRepository() as SystemDataRepository
    private val disposables = CompositeDisposable()

    /**
     * BehaviorSubjects replay their latest value to new subscribers. PublishSubjects emit only to
     * current subscribers, so results sent before the screen subscribes are lost.
     */
    val checkInDataSubject = BehaviorSubject.create<Resource<WelfareSign>>()
    val checkInClickSubject = PublishSubject.create<Int>()
    val checkInResultSubject = PublishSubject.create<Resource<DialogRecommend>>()
    val userSubject = BehaviorSubject.create<User>()

    val nextPageSubject = PublishSubject.create<String>()
    val actionResultSubject = BehaviorSubject.create<Resource<ActAllList>>()

    init {
        requestCheckInData()
        disposables.add(checkInClickSubject
            .flatMapSingle {
                rewardsRepository.postCheckIn(null)
                    .map { Resource(it) }
                    .onErrorReturn { Resource(LoadState.Error(it)) }
            }
            .subscribe(checkInResultSubject::onNext)
        )

        // This cast needs the DownloadApi passed in to be a UserDataRepository; any other
        // implementation throws ClassCastException during construction.
        disposables.add(
            (userRepository as UserDataRepository)
                .observeCurrentUser()
                .subscribe(userSubject::onNext)
        )

        disposables.add(
            nextPageSubject
                .flatMapSingle {
                    // A page whose list is empty maps to LoadState.Empty instead of data, which
                    // marks the end of the activities.
                    rewardsRepository.getActAllList(it)
                        .map { json ->
                            if (json.list.isEmpty()) Resource(LoadState.Empty) else Resource(json)
                        }
                        .onErrorReturn { Resource(LoadState.Error(it)) }
                }
                .subscribe(actionResultSubject::onNext)
        )
    }

    fun requestCheckInData() {
        // Once the check-in data arrives, the first page of activities is requested as well.
        val doOnSuccess = rewardsRepository.getSignList()
            .map { Resource(it) }
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .doOnSuccess {
                // This also runs after a failed request, because onErrorReturn has already turned
                // the failure into a Resource, so the activity list is still requested.
                checkInDataSubject.onNext(it)
                nextPageSubject.onNext("")
            }
        disposables.add(
            doOnSuccess
                .subscribe()
        )
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    class Factory :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast returns a RewardsViewModel whatever modelClass asks for.
            return RewardsViewModel(
                rewardsRepository = RepositoryProvider.getBenefitsRepository(),
                userRepository = RepositoryProvider.getUserRepository()
            ) as T
        }

    }

    /**
     * Matches only the item dated the sign's todayDate.
     */
    private class MarkCheckedPositionPredicate(private val thisApply: WelfareSign) :
        Function1<WelfareSignItem, Boolean> {
        override fun invoke(it: WelfareSignItem): Boolean {
            return it.date == thisApply.todayDate
        }
    }

}
