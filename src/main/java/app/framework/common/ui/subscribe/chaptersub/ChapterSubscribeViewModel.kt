/*
 * Loads cost record pages for one book from the repository and publishes each request's Loading
 * state and outcome on a BehaviorSubject. Page 0 is requested as soon as the view model is
 * created. Failures are turned into Resource.error values, so errors travel down the stream as
 * ordinary items.
 */
package app.framework.common.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.common.transform.ExceptionTransform
import app.data.api.BookListApi
import app.framework.common.injection.RepositoryProvider
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.CostDetail

class ChapterSubscribeViewModel(private val bookId: Int, private val repository: BookListApi) : ViewModel() {
    val disposables = CompositeDisposable()
    val resultSubject = BehaviorSubject.create<Resource<List<CostDetail>>>()

    init {
        loadPage(0)
    }

    /**
     * Each call emits Loading first, then the mapped result or error once the request finishes.
     * The subscription is kept in disposables until onCleared disposes it.
     */
    fun loadPage(page: Int) {
        resultSubject.onNext(Resource(LoadState.Loading))
        disposables.add(repository.getCostDetails(bookId, page).map { Resource(it) }.onErrorReturn { Resource.error(ExceptionTransform.resolveError(it)) }
                .doOnSuccess { resultSubject.onNext(it) }
                .subscribe())
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChapterSubscribeViewModel::class.java)) {
                // The repository passed in for BookListApi is the account repository from
                // RepositoryProvider.
                return ChapterSubscribeViewModel(bookId, repository = RepositoryProvider.getAccountRepository()) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
