/*
 * View model that loads a channel's exclusive recommendations from the repository and publishes
 * them through two Rx subjects. The first page is requested on construction and goes to
 * homeDataSubject. Later pages come from requestMoreRecommends and go to recommendSubject. Every
 * subscription is kept in disposables, which refresh clears and onCleared disposes. Failures are
 * turned into Error resources, so the subjects never receive onError.
 */
package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.data.api.RewardApi
import event.LoadState
import event.LoadState.Error as ResolvedError
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.StoreRecommend
import app.model.UpdateBookList
import com.elritix.data.StoreDataRepository

/**
 * 独家榜 view model
 * */
class ExclusiveViewModel(
    private val repository: RewardApi,
    private val channelId: String
) : ViewModel() {

    /**
     * Builds the view model with RepositoryProvider.storeRepository and the given channel; asking
     * for any other class throws.
     */
    class Factory(private val channelId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                return ExclusiveViewModel(RepositoryProvider.storeRepository, channelId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject, so a new subscriber at once gets the latest first-page result.
     */
    val homeDataSubject = BehaviorSubject.create<Resource<List<StoreRecommend>>>()

    private object RecommendRequestMapper : Function1<UpdateBookList, Resource<UpdateBookList>> {
        override fun invoke(update: UpdateBookList): Resource<UpdateBookList> =
            if (update.list.isEmpty()) Resource(LoadState.Empty) else Resource(update)
    }

    private class RecommendRequestSubscriber(private val model: ExclusiveViewModel) :
        Function1<Resource<UpdateBookList>, Unit> {
        override fun invoke(resource: Resource<UpdateBookList>) {
            model.recommendSubject.onNext(resource)
        }
    }

    /**
     * A PublishSubject keeps no value, so subscribe before requesting more pages or their results
     * are lost.
     */
    val recommendSubject = PublishSubject.create<Resource<UpdateBookList>>()

    /**
     * This init runs after the fields above are set; if it were placed above them, it would find
     * them null.
     */
    init {
        requestHomeData(false)
    }
    /**
     * 请求独家榜数据
     */
    /** Pull-to-refresh (FragmentRefreshListener kind 0): drops pending requests and reloads. */
    fun refresh() {
        // clear, unlike dispose, leaves the container usable for the request added next.
        disposables.clear()
        requestHomeData(true)
    }

    fun requestHomeData(isRefresh: Boolean) {

        disposables.add(
            repository
                .observeExclusiveRecommend(channelId, null, isRefresh)
                .map { Resource(it) }
                .onErrorReturn {
                    val error = ResolvedError(it)
                    Resource(LoadState.Error(error.code, error.desc))
                }
                .doOnNext { homeDataSubject.onNext(it) }
                .subscribe()
        )
    }

    /**
     * Asks for the next page of the channel's books; offset is how many were already added. An
     * empty page comes back as Empty, a failure as Error.
     */
    fun requestMoreRecommends(offset: Int) {
        disposables.add(
            (repository as StoreDataRepository).getChannelMoreRecommend(offset, channelId, null, null)
                .map { RecommendRequestMapper(it) }
                .onErrorReturn { Resource(LoadState.Error(it)) }
                .subscribe { resource -> RecommendRequestSubscriber(this)(resource) }
        )
    }


    override fun onCleared() {
        // After dispose, any later add disposes the new subscription at once.
        disposables.dispose()
    }
}
