/*
 * Holds the state of one tag's book search: the page cursor, the category and status filters, and
 * the streams the screen observes. requestSearchResult sends the current page and filter ids,
 * publishes the mapped result to searchResults, then moves page to the response's next value. The
 * load-more listener reads and advances the same page. refresh sets page to 0 first, so the
 * request starts over and emits Loading.
 */
package app.framework.common.ui.home.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.api.ApiService
import app.model.Pagination as PageResult
import group.deny.app.analytics.FacebookAnalytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.search.model.SearchBook
import app.search.model.SearchFilter
import event.Resource
import event.LoadState as ResourceState

/**
 * Starts loading the first page and the filter options as soon as it is created. The first page
 * and the filters keep their latest value, so a screen that subscribes after they came gets them.
 */
class TagSearchViewModel(
    val api: ApiService,
    val tag: String,
    val source: String?
) : ViewModel() {
    val searchResults: BehaviorSubject<Resource<PageResult<SearchBook>>> = BehaviorSubject.create()
    /**
     * This is a PublishSubject, so pages loaded while nobody is subscribed are not replayed.
     */
    val moreResults: PublishSubject<Resource<PageResult<SearchBook>>> = PublishSubject.create()
    val filters: BehaviorSubject<Resource<SearchFilter>> = BehaviorSubject.create()
    var page: Int = 0
    /**
     * Only the first element of each pair is sent as the filter id, and null sends no filter. A
     * change takes effect on the next request.
     */
    var categoryFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    val disposables = CompositeDisposable()

    init {
        requestSearchResult()

        // Filter options are requested right after the first page, and a failure becomes an Error
        // resource in filters.
        api.sendFeedback("", page, true, tag, source = source)
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess { a ->
                filters.onNext(a)
            }
            .subscribe()
            .also { disposables.add(it) }
    }

    fun requestSearchResult() {
        // Loading is emitted only for the first page, so a request with a nonzero page emits only
        // its result.
        if (this.page == 0) {
            searchResults.onNext(Resource(ResourceState.Loading))
        }
        api.submitReport(
            "",
            page,
            null,
            source,
            true,
            tag,
            categoryFilter?.first,
            statusFilter?.first
        )
            .map<Resource<PageResult<SearchBook>>> {
                val next = it.next
                when {
                    // Total 0 is checked first, so an empty response is Empty even when next is
                    // negative.
                    it.total == 0 -> Resource(ResourceState.Empty)
                    next != null && next < 0 -> Resource(ResourceState.NoMore)
                    else -> Resource(it)
                }
            }
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess { a ->
                searchResults.onNext(a)
                // Stores the next page from the response; when the resource carries no data, page
                // keeps its current value.
                a.data?.let { this.page = it.next ?: 0 }
            }
            .subscribe()
            .also { disposables.add(it) }
    }

    fun refresh() {
        page = 0
        requestSearchResult()
        FacebookAnalytics.logRate("")
    }

    override fun onCleared() {
        // This also cancels requests started by the load-more listener, which adds them to this
        // same container.
        disposables.dispose()
    }

    class Factory(val tag: String, val source: String?) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts TagSearchViewModel and its supertypes such as ViewModel,
            // and any other class throws.
            if (!modelClass.isAssignableFrom(TagSearchViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            @Suppress("UNCHECKED_CAST")
            return TagSearchViewModel(
                RepositoryProvider.getSearchRepository(),
                tag,
                source
            ) as T
        }
    }
}
