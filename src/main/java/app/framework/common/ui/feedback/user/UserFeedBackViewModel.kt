/*
 * Loads pages of feedback posts and publishes each result as a Resource on a BehaviorSubject the
 * view observes. An empty page becomes an Empty state and a failure an Error state, so the subject
 * gets values rather than an error signal.
 */
package app.framework.common.ui.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import app.model.FeedPost
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class UserFeedBackViewModel(
    private val repository: DownloadApi
) : ViewModel() {

    private val disposables = CompositeDisposable()

    // The first page is asked for at construction, before the view subscribes: the subject keeps
    // the latest answer for it.
    val feedSubject = BehaviorSubject.create<Resource<List<FeedPost>>>()

    init {
        requestFeedList(0)
    }

    fun requestFeedList(skip: Int) {
        // Each call adds its own subscription, so overlapping requests reach the subject in the
        // order they finish.
        disposables.add(repository
            .getFeedbackList(skip)
            .map { data ->
                when (data.isEmpty()) {
                    true -> Resource<List<FeedPost>>(LoadState.Empty)
                    false -> Resource(data)
                }
            }
            .onErrorReturn {
                // The failure becomes a value, so doOnSuccess still forwards it to the subject.
                Resource(LoadState.Error(throwable = it))
            }
            .doOnSuccess {
                feedSubject.onNext(it)
            }
            .subscribe()
        )
    }


    override fun onCleared() {
        // Disposes unfinished requests so no result reaches the subject after clearing.
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(UserFeedBackViewModel::class.java)) {
                return UserFeedBackViewModel(RepositoryProvider.getUserRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
