/*
 * Loads the current user and the membership product list for the exchange screen and publishes
 * them through subjects that the screen subscribes to. Every user emission also sends a tick into
 * pointsSubject. While the user is logged in, and after a 300 ms pause, that tick triggers a
 * getReadSetting request whose result and errors are dropped. All subscriptions live in one
 * CompositeDisposable, which is cleared on reload and when the view model is cleared.
 */
package app.framework.common.ui.exchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.User as UserInfo
import app.model.UserVIPInfoDetail as UserVipInfoDetail
import app.model.VipDailyRewards
import app.data.api.AdConfigApi
import app.data.api.DownloadApi
import event.LoadState
import event.Resource
import com.elritix.common.transform.ExceptionTransform.resolveError

class ExchangeViewModel(
    private val repository: DownloadApi,
    private val rewardRepository: AdConfigApi,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val chargeListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<UserVipInfoDetail>>()
    val dailyRewardsSubject: PublishSubject<VipDailyRewards> = PublishSubject.create()
    val userInfoSubject = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()
    /**
     * Ticks sent while nothing is subscribed are not kept.
     */
    val pointsSubject: PublishSubject<Int> = PublishSubject.create()


    /**
     * Loading starts as soon as the view model is created. The membership list keeps its latest
     * value, so a screen that subscribes after it came gets it.
     */
    init {
        requestUserInfo()
        requestChargeList(false)
        observerPointsAction()
    }

    fun observerPointsAction() {
        val disposable = pointsSubject
            .filter { RepositoryProvider.isLoggedIn }
            .debounce(300, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                // onErrorComplete turns a failed request into completion, so one failure does not
                // end the points stream; the debounce above collapses a burst of ticks into one
                // request.
                repository.getReadSetting().ignoreElement().onErrorComplete()
            }
            .subscribe()

        disposables.add(disposable)
    }

    fun reload() {
        // Unlike dispose, clear leaves the container usable, so the calls below can add new
        // subscriptions.
        disposables.clear()
        requestUserInfo()
        // Passing true skips the Loading state, so the current list stays on screen while it
        // reloads.
        requestChargeList(true)
        observerPointsAction()
    }

    fun requestChargeList(hasData: Boolean) {
        if (!hasData) {
            chargeListSubject.onNext(Resource(LoadState.Loading))
        }
        disposables.add(
            rewardRepository.getAdConfig()
                .doOnSuccess { chargeListSubject.onNext(Resource(it as UserVipInfoDetail)) }
                .doOnError { t ->
                    val error = resolveError(t)
                    // A failure is turned into an Error resource carrying the resolved code and
                    // description, instead of reaching subscribers as an Rx error.
                    chargeListSubject.onNext(
                        Resource(
                            LoadState.Error(
                                error.code,
                                error.desc
                            )
                        )
                    )
                }
                .subscribe()
        )
    }

    fun requestUserInfo() {
        disposables.add(
            repository.observeCurrentUser()
                .doOnNext {
                    userInfoSubject.onNext(it)
                    pointsSubject.onNext(1)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Asking this factory for any other class throws.
            return if (modelClass.isAssignableFrom(ExchangeViewModel::class.java)) {
                ExchangeViewModel(
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getVipRepository(),
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
