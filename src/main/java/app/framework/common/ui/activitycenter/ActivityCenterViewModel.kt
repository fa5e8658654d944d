/*
 * Loads the activity center list. Each string passed to submitQuery becomes a getActAllList
 * request, whose result ActionListMapper turns into a Resource. results then receives loading on
 * subscribe, followed by the mapped result or an error. results is a BehaviorSubject, so a new
 * observer gets the latest state at once. The constructor submits an empty query, so loading
 * starts as soon as the view model is created, and onCleared disposes the pipeline.
 */
package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.HomeApi
import app.framework.common.injection.RepositoryProvider
import event.Resource
import io.reactivex.subjects.PublishSubject
import app.model.ActAllList

class ActivityCenterViewModel(val repository: HomeApi) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val queries = PublishSubject.create<String>()
    val results = io.reactivex.subjects.BehaviorSubject.create<Resource<ActAllList>>()

    init {
        // flatMapSingle does not wait for an earlier request, so overlapping queries can finish
        // out of order.
        val query = queries.flatMapSingle { query ->
            repository.getActAllList(query)
                .map(ActionListMapper)
                .doOnSubscribe { results.onNext(Resource.loading()) }
                .onErrorReturn {
                    // A failed request becomes an error Resource instead of an error event, so the
                    // query stream keeps serving later queries.
                    Resource.error(data = null, exception = it)
                }
        }
        disposables.add(query
                .doOnNext { results.onNext(it) }
                .subscribe()
        )

        submitQuery("")
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun submitQuery(next: String) {
        queries.onNext(next)
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActivityCenterViewModel(RepositoryProvider.benefitsRepository) as T
        }
    }

}
