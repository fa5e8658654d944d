/*
 * Loads three lists for the search hint screen and pushes each into its own BehaviorSubject, so a
 * late subscriber still gets the latest value: listIds(5) feeds historySubject, getHistory feeds
 * hotSubject, and searchHotBook feeds recommendSubject. Loading starts in init and runs again
 * after either delete action completes. Every subscription goes into one CompositeDisposable,
 * which onCleared disposes. Errors are only printed, so a failed load leaves the subject's
 * previous value, or none, in place.
 */
package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService
import app.framework.common.injection.RepositoryProvider
import app.data.api.CouponApi
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import app.search.model.SearchHotBook

class SearchHintViewModel(val repository: ApiService, val localRepository: CouponApi) : ViewModel() {

    private val disposables = CompositeDisposable()
    val historySubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val hotSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val recommendSubject: BehaviorSubject<SearchHotBook> = BehaviorSubject.create()

    init {
        refresh()
    }

    fun refresh() {
        // The three loads start independently and none waits for another, so the subjects may
        // update in any order.
        val historyDisposable = repository.listIds(5).toObservable()
            .subscribe({ historySubject.onNext(it) }, { it.printStackTrace() }, Functions.EMPTY_ACTION)
        val hotDisposable = repository.getHistory().subscribe({ hotSubject.onNext(it) }) {
            it.printStackTrace()
        }
        val recommendDisposable = repository.searchHotBook().toObservable().subscribe({
            // Repacks the result into a new SearchHotBook from its posId, title and books.
            recommendSubject.onNext(SearchHotBook(it.posId, it.title, it.books))
        }, { it.printStackTrace() }) {

        }

        // Each call adds three more disposables, and earlier ones stay in the set until onCleared.
        disposables.add(historyDisposable)
        disposables.add(hotDisposable)
        disposables.add(recommendDisposable)
    }


    /** Removes one word from the search history, then reloads the lists. */
    fun deleteHistoryWords(word: String) {
        // clearSession runs on the io scheduler and refresh runs on the main thread, so the reload
        // only starts once the removal has finished; on error nothing is reloaded.
        disposables.add(Completable.fromAction { repository.clearSession(word) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refresh() }, { it.printStackTrace() }))
    }

    /** Empties the search history, then reloads the lists. */
    fun deleteAll() {
        disposables.add(Completable.fromAction { repository.reset() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refresh() }, { it.printStackTrace() }))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                // The search repository is passed as the ApiService and the recommend repository
                // as the CouponApi; any other requested class throws.
                return SearchHintViewModel(RepositoryProvider.getSearchRepository(), RepositoryProvider.getRecommendRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
