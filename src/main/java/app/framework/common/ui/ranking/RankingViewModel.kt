package app.framework.common.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.RankingBook
import repository.KeyApi
import event.Resource
import event.LoadState

class RankingViewModel(private val repository: KeyApi) : ViewModel() {
    var sectionId: Int? = null
    val rankings: MutableList<RankingBook> = ArrayList()
    var page: Int = 1
    private val disposables: CompositeDisposable = CompositeDisposable()
    val tabsSubject: BehaviorSubject<Resource<List<RankingTab>>> = BehaviorSubject.create()
    val rankingSubject: PublishSubject<Resource<List<RankingBook>>> = PublishSubject.create()

    fun requestRankingTabList(section: String) {
        // A blank section falls back to the stored current section. Any other non-numeric text
        // makes toInt throw NumberFormatException.
        sectionId = if (section.isBlank()) RepositoryProvider.store.localSource
            .currentSection() else section.toInt()
        // Loading is emitted before the request, and the BehaviorSubject replays the latest state
        // to new observers.
        tabsSubject.onNext(Resource(LoadState.Loading))
        disposables.add(
            repository.getRankingTabs(sectionId)
                .map(RankingTabListMapper())
                .onErrorReturn(RankingTabListErrorMapper())
                .doOnNext { tabsSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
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
