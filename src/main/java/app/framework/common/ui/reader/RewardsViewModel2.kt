/*
 * Claims benefits for finished tasks through HomeApi: each IntArray pushed into idsSubject goes to
 * RewardsActionLoader, and whatever it yields reaches RewardsActionSubscriber, both built with
 * this model. resourceSubject is a PublishSubject, so observers of it, or of its aliases
 * rewardsResult and rewardSubject, receive only items sent after they subscribe. The subscription
 * is kept in disposables and dropped in onCleared.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import event.Resource
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import app.model.Message as Message2
import app.data.api.HomeApi

class RewardsViewModel2(val homeApi: HomeApi) : ViewModel() {

    val resourceSubject: PublishSubject<Resource<Message2>> =
        PublishSubject.create()
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val idsSubject: PublishSubject<IntArray> = PublishSubject.create()

    val rewardsResult: PublishSubject<Resource<Message2>> get() = resourceSubject
    val rewardSubject: PublishSubject<Resource<Message2>> get() = resourceSubject
    val repository: RewardsViewModel2 get() = this

    /** Claims the rewards of these finished tasks. */
    fun addActions(ids: List<Int>) = homeApi.receiveBenefits(ids)

    init {
        val single = idsSubject.flatMapSingle(RewardsActionLoader(this))
        // The empty error handler swallows an error that reaches it, after which the chain no
        // longer carries new ids.
        disposables.add(
            single.subscribe(RewardsActionSubscriber(this), {})
        )
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RewardsViewModel2(RepositoryProvider.getBenefitsRepository()) as T
        }
    }
}
