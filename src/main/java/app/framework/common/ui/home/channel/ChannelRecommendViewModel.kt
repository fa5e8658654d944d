/*
 * Loads a channel's recommendation page on creation and again on getRecommend, and publishes the
 * outcome, success or error, as a Resource on recommendResultSubject. Extra book pages arrive
 * separately through moreRecommendsSubject. The factory supplies the channel id and the
 * repository.
 */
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

class ChannelRecommendViewModel(val channelId: String, val repository: RewardApi) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the latest result, so an observer that subscribes after the load
     * finished, such as a recreated view, still receives it.
     */
    val recommendResultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<SubRecommend>>()
    val moreRecommendsSubject = PublishSubject.create<Resource<List<Book>>>()

    init {
        requestChannelRecommend()
    }

    private fun requestChannelRecommend() {
        repository.fetchChannelRecommend(channelId, null)
            .map { Resource(it) }
            .onErrorReturn { Resource(event.LoadState.Error(it)) }
            .doOnSuccess { recommendResultSubject.onNext(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    /** Loads the channel page again (pull to refresh, retry). */
    fun getRecommend() = requestChannelRecommend()

    override fun onCleared() {
        // Cancels any request still in flight when the view model is discarded.
        disposables.dispose()
    }

    class ViewModelFactory(private val channelId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Asking for any other class makes create throw IllegalArgumentException.
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                return (ChannelRecommendViewModel(channelId, RepositoryProvider.getStoreRepository()) as T)
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
