/*
 * Loads one recommendation group by id and publishes each outcome through resultSubject. The
 * constructor starts the first request, and every later requestMoreList or refresh call sends a
 * new one. Failures are turned into Error resources, so the subject itself never errors or
 * completes and keeps delivering later results.
 */
package app.framework.common.ui.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.StoreRecommend
import app.data.api.CouponApi
import event.Resource

class HomeMoreViewModel(
    private val repository: CouponApi,
    private val id: String
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    val resultSubject = BehaviorSubject.create<Resource<StoreRecommend>>()

    init {
        requestMoreList()
    }

    /** Reloads the list from the start (same request as requestMoreList). */
    fun refresh() = requestMoreList()

    fun requestMoreList() {

        val disposable = repository.getRecommendMore(id, null)
            .map<Resource<StoreRecommend>> {
                Resource(it)
            }
            .onErrorReturn { Resource(event.LoadState.Error(it)) }
            .doOnSuccess {
                resultSubject.onNext(it)
            }
            .subscribe()
        // Each request's disposable is kept until onCleared disposes them all, which cancels any
        // request still running.
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val id: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                // The repository comes from RepositoryProvider. Any other requested class makes
                // the factory throw.
                return HomeMoreViewModel(RepositoryProvider.getRecommendRepository(), id) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
