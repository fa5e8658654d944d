package app.framework.common.ui.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.b_2
import app.data.api.RewardApi
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.SubRecommend
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The channel recommendation is requested once, from init. moreRecommendsSubject is only fed from
 * outside, through ChannelRecommendRequestSink.
 */
class ChannelRecommendViewModel(private val channelId: String, private val repository: RewardApi) : ViewModel() {
    private val disposables = CompositeDisposable()
    val recommendResultSubject = io.reactivex.subjects.a_2<Resource<SubRecommend>>()
    val moreRecommendsSubject = PublishSubject.create<Resource<List<Book>>>()

    init {
        requestChannelRecommend()
    }

    private fun requestChannelRecommend() {
        // Each result is wrapped in a Resource before it is pushed to recommendResultSubject.
        repository.getTaskReward(channelId, null)
            .m { Resource(it) }
            .p(b_2.h)
            .g { recommendResultSubject.onNext(it) }
            .r()
            .let { disposables.b(it) }
    }

    override fun onCleared() {
        disposables.e()
    }

    /**
     * A factory is needed because this model takes constructor arguments. Any other ViewModel
     * class is rejected with IllegalArgumentException.
     */
    class ViewModelFactory(private val channelId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                // The unchecked cast holds because modelClass was just checked to be assignable
                // from ChannelRecommendViewModel.
                return (ChannelRecommendViewModel(channelId, RepositoryProvider.getStoreRepository()) as T)
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
