/*
 * Loads home-page store recommendations for one channel and exposes the latest result to the UI as
 * a Resource stream. Loading starts at construction, and refresh cancels pending loads before it
 * reloads. Failures become an Error Resource, so subscribers always get a value. Recommendation
 * pages move through three Rx function fields that push into recommendSubject.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.t_2

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository
import com.elritix.data.StoreDataRepository

import event.LoadState
import event.Resource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.data.api.RewardApi

import app.model.Book
import app.model.StoreRecommend

/**
 * homeRepository must really be a StoreDataRepository, because fetchHomeData casts it; the factory
 * supplies one from RepositoryProvider.getStoreRepository().
 */
class HomeViewModel(
    val homeRepository: RewardApi,
    private val channelId: Int,
) : ViewModel() {

    val disposables = CompositeDisposable()

    private val userDataRepository = RepositoryProvider.getUserRepository() as UserDataRepository

    /**
     * A BehaviorSubject replays the most recent home Resource, so a view that subscribes after the
     * load finished still receives it.
     */
    val homeDataSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<StoreRecommend>>>()
    /**
     * Unlike homeDataSubject, this PublishSubject does not replay, so only observers already
     * subscribed see each recommendation result.
     */
    val recommendSubject: PublishSubject<Resource<List<Book>>> = PublishSubject.create()

    init {
        // The first load is not a refresh, and it begins as soon as the ViewModel exists, before
        // any view subscribes.
        fetchHomeData(false)
    }

    /** Pull-to-refresh (FragmentRefreshListener kind 2): drops pending requests and reloads. */
    fun refresh() {
        // clear() disposes every running subscription but keeps the container usable, so an older
        // load cannot overwrite the refreshed data.
        disposables.clear()
        fetchHomeData(true)
    }

    fun fetchHomeData(isRefresh: Boolean) {

        // A ClassCastException is thrown here if homeRepository is any other RewardApi type.
        val homeData = (homeRepository as StoreDataRepository).getNewTypeStoreRecommend(null, isRefresh, channelId)
        val resources = homeData.map { list: List<StoreRecommend> -> Resource(list) }
        // Failures are turned into an error state instead of ending the stream
        val withErrors = resources.onErrorReturn { error: Throwable ->
            val code = m_2.a(error, "it", error)
            val desc = t_2.d(error, "desc")
            Resource<List<StoreRecommend>>(LoadState.Error(code, desc))
        }
        // Only an onNext handler is given, so every result, including the error Resource made by
        // onErrorReturn, ends up in homeDataSubject.
        disposables.add(
            withErrors.subscribe(
                { resource: Resource<List<StoreRecommend>> -> homeDataSubject.onNext(resource) }
            )
        )
    }

    // The steps of a "you may also like" page request (HomeLoadMoreListener): an empty page
    // becomes Empty, a failure an Error state, and the result goes to recommendSubject.
    val recommendRequestOne = io.reactivex.functions.Function<List<Book>, Resource<List<Book>>> { RecommendResultMapper(it) }
    /**
     * Meant to follow recommendRequestOne, so that a failed page request yields an Error Resource
     * instead of an Rx error.
     */
    val recommendRequestFallback = io.reactivex.functions.Function<Throwable, Resource<List<Book>>> { Resource(LoadState.Error(it)) }
    /**
     * Each emitted Resource is forwarded through a new RecommendResultSubscriber into
     * recommendSubject.
     */
    val recommendRequestThree = io.reactivex.functions.Consumer<Resource<List<Book>>> { RecommendResultSubscriber(this)(it) }

    /**
     * After dispose(), a subscription added later is disposed at once, so a late fetch cannot leak
     * past the ViewModel.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    class HomeViewModelFactory(private val channelId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only HomeViewModel or one of its supertypes can be requested; any other class is
            // rejected.
            if (!modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return HomeViewModel(RepositoryProvider.getStoreRepository(), channelId) as T
        }
    }
}
