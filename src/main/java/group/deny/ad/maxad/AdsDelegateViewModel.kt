/*
 * Bridges the ad repository to the UI through two RxJava subjects. On construction it flattens
 * each config list from the repository's config flow, keeps the configs whose page is in
 * positions, and pushes them into adConfigSubject. getRewardByAd pushes each reward result into
 * rewardSubject. All subscriptions go into one CompositeDisposable, which is disposed when the
 * ViewModel is cleared, and the Factory supplies the repository from MaxAdManager.
 */
package group.deny.ad.maxad

import app.ad.config.AdConfig
import app.ad.config.PageMessage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsRepository
import group.deny.ad.manager.MaxAdManager
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsDelegateViewModel(
    val positions: List<String>,
    val repository: AdsRepository
) : ViewModel() {
    /**
     * PublishSubject replays nothing, so a subscriber sees only the configs emitted after it
     * subscribes.
     */
    val adConfigSubject = io.reactivex.subjects.PublishSubject.create<AdConfig>()
    val rewardSubject = io.reactivex.subjects.PublishSubject.create<PageMessage>()

    // The reward results, as the ad fragment reads them.
    val pageAdController: io.reactivex.subjects.PublishSubject<PageMessage>
        get() = rewardSubject
    /**
     * Collects every subscription made here so onCleared can dispose them together.
     */
    val disposables by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    init {
        // The repository must be an AdsDataRepository; any other implementation makes this cast
        // throw during construction.
        val disposable = (repository as AdsDataRepository).getAllConfigFlow()
            .flatMap {
                Flowable.fromIterable(it)
            }.filter {
                // Example: with positions ["a", "b"], a list holding configs for pages a, c and b
                // yields a and then b, one at a time in list order.
                positions.contains(it.page)
            }
            .doOnNext {
                adConfigSubject.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Only records a show for the page in the repository; the write runs on the IO dispatcher
     * inside viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun decrementAdConfigShowNum(page: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.saveAdPageShow(page)
            }
        }
    }

    /**
     * Each successful result is forwarded to rewardSubject, which the fragment reads through
     * pageAdController.
     */
    fun getRewardByAd(pageId: Int, versionId: Int) {
        val disposable = repository.getRewardByAd(pageId, versionId)
            .doOnSuccess {
                rewardSubject.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val positions: List<String>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only AdsDelegateViewModel or one of its supertypes passes; any other class makes the
            // factory throw ClassCastException.
            if (modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                return AdsDelegateViewModel(
                    positions,
                    MaxAdManager.instance.getAdsRepository()
                ) as T
            } else {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
        }
    }
}
