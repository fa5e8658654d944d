/*
 * Loads a genre group's filter options and its book search results, and pushes each outcome to
 * subjects the screen observes. Each first-page request sets page to 0, emits Loading and runs the
 * search with the selected genre and sort ids. The result's next cursor is then stored in page for
 * later page loads. All subscriptions are kept in disposables and dropped when the ViewModel is
 * cleared.
 */
package app.framework.common.ui.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import event.LoadState
import event.Resource
import app.model.Pagination
import app.search.model.SearchBook
import app.search.model.SearchFilter

class GenreMoreViewModel(val groupId: String) : ViewModel() {
    val disposables = CompositeDisposable()

    val genreListSubject = BehaviorSubject.create<Resource<Pagination<SearchBook>>>()
    val moreResultSubject = PublishSubject.create<Resource<Pagination<SearchBook>>>()

    val searchRepository = RepositoryProvider.getSearchRepository() as SearchDataRepository
    val searchFilterSubject = BehaviorSubject.create<Resource<SearchFilter>>()

    /**
     * Only first, the option id, goes into the search; null sends no genre filter. sortFilter
     * works the same way.
     */
    var genreFilter: Pair<Int, String>? = null

    var sortFilter: Pair<Int, String>? = null
    /**
     * Cursor for the next page. It is set to 0 before a first-page request, then to the result's
     * next, or 0 when the resource carries no data.
     */
    var page = 0

    /**
     * The first page and the filter options are both requested on creation; their subjects replay
     * the latest result to the screen, which subscribes just after creating this.
     */
    init {
        requestGenreList()

        // 筛选条件
        disposables.add(
            searchRepository.sendFeedback("", 0, false, groupId = groupId)
                .map { Resource(it) }
                .onErrorReturn { Resource(LoadState.Error(it)) }
                .doOnSuccess { searchFilterSubject.onNext(it) }
                .subscribe()
        )
    }

    /** Pull-to-refresh (FragmentRefreshListener kind 1). */
    fun refresh() = requestGenreList()

    fun requestGenreList() {

        page = 0
        genreListSubject.onNext(Resource(LoadState.Loading))
        disposables.add(
            searchRepository.searchBook(
                "",
                page,
                groupId,
                null,
                null,
                null,
                genreFilter?.first,
                sortFilter?.first
            )
                .map {
                    val next = it.next
                    // Results map in order: total 0 gives NoData, a negative next gives Empty,
                    // otherwise the page is passed on. For example, total 5 with next -1 gives
                    // Empty, and total 5 with next 2 passes the page through.
                    when {
                        it.total == 0 -> Resource(LoadState.NoData)
                        next != null && next < 0 -> Resource(LoadState.Empty)
                        else -> Resource(it)
                    }
                }
                .onErrorReturn { Resource(LoadState.Error(it)) }
                .doOnSuccess {
                    genreListSubject.onNext(it)
                    // Runs after the emission, so page only advances once observers have the
                    // result.
                    page = it.data?.next ?: 0
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Needed because the ViewModel takes a groupId constructor argument; any other requested class
     * throws IllegalArgumentException.
     */
    class GenreMoreViewModelFactory(private val groupId: String) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                return GenreMoreViewModel(groupId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
