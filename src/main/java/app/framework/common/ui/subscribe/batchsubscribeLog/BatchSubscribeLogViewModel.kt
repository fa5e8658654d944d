/*
 * Fetches pages of batch subscription details from BookListApi and publishes each outcome on a
 * BehaviorSubject. A Loading resource comes first, then either the data wrapped in a Resource or
 * an error resource built from the resolved exception. The first page is requested when the
 * instance is built. Every request's subscription is held in disposables until onCleared.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookListApi
import app.framework.common.injection.RepositoryProvider
import app.model.BatchSubscribeDetail
import io.reactivex.disposables.CompositeDisposable
import event.LoadState
import event.Resource
import com.elritix.common.transform.ExceptionTransform

class BatchSubscribeLogViewModel(
    private val bookId: Int,
    private val batchId: Int,
    private val repository: BookListApi
) : ViewModel() {
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<BatchSubscribeDetail>>>()
    @JvmField val disposables = CompositeDisposable()
    /**
     * lastId is a row offset, with 0 for the first page. onErrorReturn turns a failure into an
     * error Resource, so the subject never receives onError and still accepts later requests.
     */
    fun loadPage(lastId: Int) {
        resultSubject.onNext(Resource(LoadState.Loading))
        disposables.add(repository.getBatchSubscribeDetails(bookId, batchId, lastId).map {
			Resource(it)
		}.onErrorReturn { Resource.error(ExceptionTransform.resolveError(it)) }
            .doOnSuccess {
            resultSubject.onNext(it)
        }.subscribe())
    }

    fun loadMore(offset: Int) = loadPage(offset)

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(
        private val bookId: Int,
        private val batchId: Int
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BatchSubscribeLogViewModel::class.java)) {
                return BatchSubscribeLogViewModel(
                    bookId = bookId,
                    batchId = batchId,
                    repository = RepositoryProvider.getAccountRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below resultSubject
     * and disposables; placed above them, it would find both null.
     */
    init {
        loadPage(0)
    }
}
