package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService
import app.framework.common.injection.RepositoryProvider
import app.data.api.CouponApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import app.search.model.SearchHotBook

class SearchHintViewModel(val repository: ApiService, val localRepository: CouponApi) : ViewModel() {

    private val disposables = CompositeDisposable()
    val historySubject: io.reactivex.subjects.a_2<List<String>> = io.reactivex.subjects.a_2()
    val hotSubject: io.reactivex.subjects.a_2<List<String>> = io.reactivex.subjects.a_2()
    val recommendSubject: io.reactivex.subjects.a_2<SearchHotBook> = io.reactivex.subjects.a_2()

    /**
     * Starts the first load at construction, so the subjects can get values before any screen
     * calls refresh.
     */
    init {
        refresh()
    }

    /**
     * Each call starts three independent requests. Errors are only printed, so a failed request
     * emits nothing to its subject and the stream ends.
     */
    fun refresh() {
        val historyDisposable = repository.listIds(5).toObservable()
            .subscribe(historySubject::onNext, { it.printStackTrace() }, Functions.EMPTY_ACTION)
        val hotDisposable = repository.getHistory().subscribe({ hotSubject.onNext(it) }) {
            it.printStackTrace()
        }
        // The response is rebuilt as a SearchHotBook from its posId, title and books before it is
        // emitted.
        val recommendDisposable = repository.searchHotBook().toObservable().subscribe({
            recommendSubject.onNext(SearchHotBook(it.posId, it.title, it.books))
        }, { it.printStackTrace() }) {

        }

        disposables.b(historyDisposable)
        disposables.b(hotDisposable)
        disposables.b(recommendDisposable)
    }


    override fun onCleared() {
        disposables.e()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This accepts SearchHintViewModel or any supertype of it. Any other class throws.
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                return SearchHintViewModel(RepositoryProvider.getSearchRepository(), RepositoryProvider.getRecommendRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
