/*
 * Loads one page of a book's reward list and publishes the outcome through two BehaviorSubjects:
 * pageState reports empty, complete or error, and rewards carries only non-empty lists. The first
 * page (offset 0) is requested as soon as the model is built, and later pages come from further
 * calls with other offsets. Every subscription is kept in one CompositeDisposable that onCleared
 * disposes.
 */
package app.framework.common.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.log.PageState

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import app.model.BookReward

import app.data.api.BookApi
import com.elritix.data.BookDataRepository

class GiftWallViewModel(val bookId: Int, private val repository: BookApi) : ViewModel() {

    /**
     * Builds the model with the repository from RepositoryProvider; any other requested class is
     * rejected with IllegalArgumentException.
     */
    class GiftWallViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                modelClass.isAssignableFrom(GiftWallViewModel::class.java) -> GiftWallViewModel(
                    bookId,
                    RepositoryProvider.getBookRepository()
                )
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            } as T
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * Created without an initial value, so observers receive nothing until the first request
     * finishes.
     */
    val pageState = BehaviorSubject.create<PageState>()
    val rewards = BehaviorSubject.create<List<BookReward>>()

    init {
        requestBookRewardList(0)
    }

    fun requestBookRewardList(offset: Int) {
        val bookReward = (repository as BookDataRepository).getBookRewardList(bookId, offset)
            // Reports an empty or complete page; only non-empty lists are passed on.
            .filter {
                if (it.isEmpty()) pageState.onNext(PageState.EMPTY)
                else pageState.onNext(PageState.COMPLETE)
                it.isNotEmpty()
            }
            .subscribe(
                {
                    // Each non-empty page replaces the previous value, so an empty page leaves the
                    // last list in place.
                    rewards.onNext(it)
                },
                {
                    // A failed request reports ERROR and never reaches rewards.
                    pageState.onNext(PageState.ERROR)
                }
            )
        disposables.add(bookReward)
    }

    override fun onCleared() {
        disposables.dispose()
    }

}
