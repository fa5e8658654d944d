/*
 * Loads a book's fan ranking once, when the ViewModel is built, and publishes the result as a
 * Resource on topFansSubject. The result is either the list, an Empty state when the list has no
 * entries, or an Error state when the request fails. The subscription lives in disposables until
 * onCleared.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookApi
import app.framework.common.injection.RepositoryProvider
import event.LoadState
import event.Resource
import app.model.BookReward

class TopFansViewModel(val bookId: Int, val repository: BookApi) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes after the request
     * finished still receives the state.
     */
    var topFansSubject: BehaviorSubject<Resource<List<BookReward>>> = BehaviorSubject.create()

    init {
        requestBookRewardList()
    }

    fun requestBookRewardList() {
        disposables.add(repository.getFanRanks(bookId).map {
            when {
                it.list.isEmpty() -> topFansSubject.onNext(Resource(LoadState.Empty))
                else -> topFansSubject.onNext(Resource(it.list))
            }
        }.doOnError {
            topFansSubject.onNext(Resource(LoadState.Error(it)))
        }.subscribe())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Builds the ViewModel with the given book id and the shared book repository; asking for any
     * other class throws.
     */
    class Factory(val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TopFansViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TopFansViewModel(bookId, RepositoryProvider.bookRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
