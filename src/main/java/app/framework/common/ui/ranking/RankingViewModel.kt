package app.framework.common.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.RankBook as RankingBook
import app.data.api.WalletApi as KeyApi
import event.Resource
import event.LoadState

class RankingViewModel(private val repository: KeyApi) : ViewModel() {
    var sectionId: Int? = null
    val rankings: MutableList<RankingBook> = ArrayList()
    var page: Int = 1
    private val disposables: CompositeDisposable = CompositeDisposable()
    val tabsSubject: BehaviorSubject<Resource<List<RankingTab>>> = BehaviorSubject.create()
    val rankingSubject: PublishSubject<Resource<List<RankingBook>>> = PublishSubject.create()

    /** The error view's retry (RankingClickListener kind 0). */
    fun requestData(section: String) = requestRankingTabList(section)

    fun requestRankingTabList(section: String) {

        // A blank section falls back to the stored current section. Any other non-numeric text
        // makes toInt throw NumberFormatException.
        sectionId = if (section.isBlank()) RepositoryProvider.store.cache
            .getSection() else section.toInt()
        // Loading is emitted before the request, and the BehaviorSubject replays the latest state
        // to new observers.
        tabsSubject.onNext(Resource(LoadState.Loading))
        disposables.add(
            repository.observeRankingTabs(sectionId)
                .map { RankingTabListMapper()(it) }
                .onErrorReturn { RankingTabListErrorMapper()(it) }
                .doOnNext { tabsSubject.onNext(it) }
                .subscribe()
        )
    }

    /** The list request in flight: a new page 1 drops it, so two rankings' books don't mix. */
    private var listRequest: Disposable? = null

    /**
     * Loads one page of a ranking; page 1 starts the list again. The books so far go to
     * rankingSubject (NoMore once a page comes back short or empty). Pages are added to the list
     * on the main thread, where it is started again.
     */
    fun requestRankingList(rankTypeId: Int, rankId: Int, page: Int) {
        this.page = page
        if (page == 1) {
            listRequest?.let { disposables.remove(it) }
            rankings.clear()
        }
        listRequest?.takeIf { it.isDisposed }?.let { disposables.delete(it) }
        listRequest = (repository as RankDataRepository).listRankingBook(rankTypeId, rankId.toString(), sectionId, page, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .map { RankingListMapper(this)(it) }
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .subscribe { resource -> RankingListConsumer(this, PAGE_SIZE)(resource) }
        listRequest?.let { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return RankingViewModel(RankDataRepository(RepositoryProvider.store)) as T
        }
    }
}
