/*
 * Fetches the premium log from BookListApi and publishes each outcome as a Resource on
 * premiumListSubject. A BehaviorSubject keeps the latest Resource, so a subscriber that arrives
 * later still gets the last result. Loading starts in init and again on every refresh. Each
 * refresh disposes of any request still in flight before asking for page 0.
 */
package app.framework.common.ui.payment.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.PremiumDetail
import app.data.api.BookListApi
import app.data.api.DownloadApi
import event.LoadState
import event.Resource

class PremiumViewModel(
    private val repository: DownloadApi,
    private val premiumRepository: BookListApi
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * Holds only the latest Resource; new subscribers receive it at once and then each later one.
     */
    val premiumListSubject: BehaviorSubject<Resource<List<PremiumDetail>>> = BehaviorSubject.create()

    init {
        refresh()
    }

    fun refresh() {
        // Cancels an unfinished earlier load, so a stale response cannot arrive after the new one.
        disposables.clear()
        loadPage(PremiumListFragment.INITIAL_PAGE)
    }

    private fun loadPage(page: Int) {
        disposables.add(
            premiumRepository
                .getPremiumLog(page)
                .map {
                    // An empty page becomes an Empty state instead of a Success with no items.
                    if (it.isEmpty()) {
                        Resource<List<PremiumDetail>>(LoadState.Empty)
                    } else {
                        Resource(it)
                    }
                }
                .onErrorReturn { Resource(LoadState.Error(it)) }
                .doOnSuccess { premiumListSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Builds PremiumViewModel from RepositoryProvider; any other requested class is rejected with
     * IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            return PremiumViewModel(
                RepositoryProvider.getUserRepository(),
                RepositoryProvider.getAccountRepository()
            ) as T
        }
    }
}
