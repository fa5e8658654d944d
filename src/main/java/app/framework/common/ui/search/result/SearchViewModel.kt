/*
 * Holds the search screen's state and its Rx streams. Typed keywords are debounced into searches,
 * and non-blank book names go to SearchBookNameObserver. The "search_hint" recommend feed fills
 * selectedFilter. Each search resets page to 0, emits Loading, and queries with the current
 * filters. It publishes the raw data to recommendations and a success or error resource through
 * the consumers. SearchResultLoadMoreListener reads page, currentKeyword and the filter fields, so
 * these must match the last search. All subscriptions share one CompositeDisposable that onCleared
 * disposes.
 */
package app.framework.common.ui.search.result

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService
import app.data.api.CouponApi
import app.framework.common.injection.RepositoryProvider
import app.model.Pagination
import app.model.Recommend
import app.search.model.SearchBook
import app.search.model.SearchFilter
import event.LoadState
import event.Resource
import group.deny.app.analytics.FacebookAnalytics
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchViewModel(val searchRepository: ApiService, val configRepository: CouponApi) : ViewModel() {
    var page = 0 // page that has been requested
    val disposables = CompositeDisposable()
    var searchObserver: ConsumerSingleObserver<*>? = null

    /**
     * Subscribers will fire for every data changed
     */
    val searchResultSubject: PublishSubject<Resource<Pagination<SearchBook>>> = PublishSubject.create()
    val recommendations: PublishSubject<Pair<String, List<SearchBook>>> = PublishSubject.create()
    val bookSearchResults: PublishSubject<Resource<Pagination<SearchBook>>> = PublishSubject.create()
    val bookDetailState: PublishSubject<Resource<SearchFilter>> = PublishSubject.create()

    /**
     * A BehaviorSubject, so a late subscriber still receives the latest non-empty recommendation.
     */
    val selectedFilter = BehaviorSubject.create<Recommend>()
    val keywordSubject = PublishSubject.create<String>()
    /** Names typed into the search field; each one looks up matching book names. */
    val bookNameSubject = PublishSubject.create<String>()
    var currentKeyword = ""
    /**
     * Searches send the second value of the category pair but the first value of the sort and
     * status pairs.
     */
    var categoryFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null

    init {
        disposables.add(bookNameSubject.filter(SearchBookNameNotBlank).subscribe(SearchBookNameObserver(this)))
        disposables.add(configRepository.observeRecommend("search_hint", null, null)
            .doOnNext { bookList: Recommend ->
                if (!bookList.data.isNullOrEmpty()) {
                    // Null or empty lists are skipped, so selectedFilter keeps its last non-empty
                    // value.
                    selectedFilter.onNext(bookList)
                }
            }
            .subscribe())
        disposables.add(
            keywordSubject
                .filter { !TextUtils.isEmpty(it) }
                .debounce(1000, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // The result's consumer stores the keyword for load-more after its filter
                    // check, so the filters of a new keyword load.
                    requestSearchResult(it)
                }
                .subscribe()
        )
    }

    fun saveKeyword(keyword: String) {
        // Runs on the io scheduler; the subscription is not kept in disposables.
        Completable.fromAction {
            searchRepository.saveSearchHistoryKeyword(keyword)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun requestSearchResult(keyword: String) {
        // Every new keyword starts again from the first page.
        page = 0
        searchResultSubject.onNext(Resource(LoadState.Loading))
        // The keyword consumer and the recommendations step see the raw response before mapping,
        // and an error skips both. SearchResultConsumer receives either outcome as a Resource.
        val searchSingle = searchRepository.searchBook(keyword, page, null, "1,2,7", true, categoryFilter?.second, sortFilter?.first, statusFilter?.first)
            .doOnSuccess(SearchResultKeywordConsumer(this, keyword))
            .doOnSuccess {
                recommendations.onNext(Pair(keyword, it.data))
            }
            .map {
                Resource(it, LoadState.Success)
            }
            .onErrorReturn {
                Resource(LoadState.Error(it))
            }
            .doOnSuccess(SearchResultConsumer(this))
            .subscribe()
        disposables.add(searchSingle)
        // Logged as soon as the request is issued, whatever its outcome.
        FacebookAnalytics.logSearch()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Builds only SearchViewModel from the provider's repositories; any other requested class
     * throws.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                return SearchViewModel(RepositoryProvider.getSearchRepository(), RepositoryProvider.getRecommendRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
