/*
 * Loads unlock records page by page from the repository and publishes each Loading, success or
 * error Resource on costBookSubject, which the fragment observes.
 */
package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookListApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import app.model.CostBook
import event.LoadState
import event.Resource

class SubscribeRecordViewModel(
    val repository: BookListApi
) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val costBookSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<CostBook>>>()

    init {
        // The first page, at offset 0, is requested as soon as the view model is created, and the
        // BehaviorSubject keeps the latest result for a subscriber that arrives later.
        requestCostBook(0)
    }

    fun requestCostBook(offset: Int) {
        costBookSubject.onNext(Resource(LoadState.Loading))
        val costBooks = repository.getCostBooks(offset)
        val mapped = costBooks.map { Resource(it) }
        // Failures become Resource.error values, so the subject never receives onError and stays
        // usable for later pages.
        val withFallback = mapped.onErrorReturn { Resource.error(ExceptionTransform.resolveError(it)) }
        disposables.add(withFallback.doOnSuccess { costBookSubject.onNext(it) }.subscribe())
    }

    override fun onCleared() {
        // Disposes any request still in flight so its result is not pushed after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                return SubscribeRecordViewModel(
                    RepositoryProvider.getAccountRepository()
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
