/*
 * Loads a discount's book list from the repository and publishes each result as a Resource on
 * listSubject. It tracks the page cursor in nextPage, which DiscountLoadMoreListener reads and
 * advances when it publishes later pages on moreListSubject.
 */
package app.framework.common.ui.home.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.RewardApi
import app.framework.common.injection.RepositoryProvider
import event.Resource
import com.elritix.data.StoreDataRepository
import event.LoadState
import app.model.StoreRecommend

class DiscountViewModel(val repository: RewardApi, val discountId: Int) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val listSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<StoreRecommend>>()
    val moreListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<StoreRecommend>>()
    var nextPage: Int = 0

    init {
        // This runs at construction, before any view subscribes, and the BehaviorSubject keeps the
        // result for later subscribers.
        requestDiscountList()
    }

    fun requestDiscountList() {
        // Wrap the page in a Resource, fall back to an error result, then publish it
        val subscribe = (repository as StoreDataRepository).getDiscountList(discountId, nextPage)
            .map { data: StoreRecommend -> Resource(data) }
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .subscribe { resp: Resource<StoreRecommend> ->
            nextPage = resp.data?.nextId ?: 0
            listSubject.onNext(resp)
        }
        disposables.add(subscribe)
    }

    override fun onCleared() {
        // Disposing also ends the page fetches that the load-more listener added here.
        disposables.dispose()
    }

    class DiscountViewModelFactory(private val discountId: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DiscountViewModel(RepositoryProvider.getStoreRepository(), discountId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
