package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.t_2

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository

import event.LoadState
import event.Resource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.subjects.PublishSubject

import app.data.api.RewardApi

import app.model.Book
import app.model.StoreRecommend

/**
 * Loads home store data for one channelId into homeDataSubject. recommendSubject is fed from
 * outside, through RecommendResultSubscriber.
 */
class HomeViewModel(
    private val homeRepository: RewardApi,
    private val channelId: Int,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val userDataRepository = RepositoryProvider.getUserRepository() as UserDataRepository

    val homeDataSubject = io.reactivex.subjects.a_2<Resource<List<StoreRecommend>>>()
    val recommendSubject: PublishSubject<Resource<List<Book>>> = PublishSubject()

    init {
        // Runs one non-refresh load on creation, so observers of homeDataSubject receive data
        // without asking for it.
        fetchHomeData(false)
    }

    fun fetchHomeData(isRefresh: Boolean) {
        val homeData = homeRepository.observeAdRecords(autoCoinId = null, isRefresh = isRefresh, channelId = channelId)
        // Wraps each emitted list as a successful Resource.
        val resources = q_2(homeData) { list: List<StoreRecommend> -> Resource(list) }
        // Failures are turned into an error state instead of ending the stream
        val withErrors = FlowableOnErrorReturn(resources) { error: Throwable ->
            val code = m_2.a(error, "it", error)
            val desc = t_2.d(error, "desc")
            // The error code and description travel inside LoadState.Error, so observers get a
            // state rather than a terminated stream.
            Resource<List<StoreRecommend>>(LoadState.Error(code, desc))
        }
        // The subscription is held so onCleared can dispose it. Each fetchHomeData call adds one
        // more subscription.
        disposables.b(
            io.reactivex.internal.operators.flowable.e_2(
                withErrors,
                { resource: Resource<List<StoreRecommend>> -> homeDataSubject.onNext(resource) },
                Functions.d
            ).g()
        )
    }

    override fun onCleared() {
        disposables.e()
    }

    class HomeViewModelFactory(private val channelId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts only HomeViewModel or its supertypes. The store repository is wired in here.
            if (!modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return HomeViewModel(RepositoryProvider.getStoreRepository(), channelId) as T
        }
    }
}
