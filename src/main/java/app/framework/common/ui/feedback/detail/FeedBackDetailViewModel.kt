/*
 * Loads the comments of one feedback item through getFeedbackDetail and publishes the result as a
 * Resource on feedListSubject, where the view observes it. The request's subscription is held in
 * disposables and disposed in onCleared. The factory builds the model for the feedId it was given.
 */
package app.framework.common.ui.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import app.model.CommentWithUser
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class FeedBackDetailViewModel(val repository: DownloadApi, val feedId: Int) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest Resource to each new subscriber, so a view that
     * subscribes again gets the last result without a new request.
     */
    val feedListSubject = BehaviorSubject.create<Resource<List<CommentWithUser>>>()

    init {
        // Loading starts at construction, before the view subscribes; feedListSubject keeps the
        // latest answer, so one that arrives first still reaches the view.
        requestFeedListList()
    }

    fun requestFeedListList() {
        val disposable = repository
            .getFeedbackDetail(feedId)
            // An empty list is reported as the empty state
            .map<Resource<List<CommentWithUser>>>(list@ {
                if (it.isEmpty()) {
                    Resource(LoadState.Empty)
                } else {
                    Resource(it)
                }
            })
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .doOnSuccess { feedListSubject.onNext(it) }
            .subscribe()
        // Each call adds one more subscription. All of them are disposed together in onCleared, so
        // a reply that arrives after the model is cleared is not delivered.
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class ViewModelFactory(val feedId: Int) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
                return FeedBackDetailViewModel(RepositoryProvider.getUserRepository(), feedId) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
