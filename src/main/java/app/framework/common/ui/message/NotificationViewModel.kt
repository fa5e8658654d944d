/*
 * Holds the notification list state for one category and exposes it through BehaviorSubjects, so
 * late subscribers get the latest value. The first page loads on construction. Refresh, deletion
 * and the scroll listener's paging all share one CompositeDisposable that is cleared on refresh
 * and teardown.
 */
package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform as ApiErrors
import io.reactivex.subjects.BehaviorSubject
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import app.model.Message as Message2
import app.model.MessageData

class NotificationViewModel(val messageRepository: DownloadApi, val category: Int) : ViewModel() {

    val disposables = CompositeDisposable()
    val messageListSubject = BehaviorSubject.create<Resource<MessageData>>()
    val moreMessagesSubject = BehaviorSubject.create<Resource<MessageData>>()
    val deleteResultSubject = BehaviorSubject.create<Message2>()
    val deletedIdsSubject = BehaviorSubject.create<IntArray>()

    init {
        requestMessageList(true)
    }

    fun refresh() {
        // Clearing first drops any in-flight page or delete request, so its result cannot be
        // emitted after the refreshed list.
        disposables.clear()
        requestMessageList(false)
    }

    fun requestMessageList(isForceRequest: Boolean) {
        // Only a forced request emits Loading; a refresh keeps the current list showing until the
        // new page arrives.
        if (isForceRequest) {
            messageListSubject.onNext(Resource(LoadState.Loading))
        }
        disposables.add(messageRepository.getMessagePage(category, 0)
                .map { Resource(it) }
                .onErrorReturn { Resource(LoadState.Error(ApiErrors.resolveError(it).code, ApiErrors.resolveError(it).desc)) }
                .doOnSuccess(messageListSubject::onNext)
                .subscribe())
    }

    fun deleteMessages(ids: IntArray) {
        disposables.add(messageRepository.deleteMessages(ids)
                .doOnSuccess {
                    deleteResultSubject.onNext(it)
                    // Deleted ids are published only on success; a failure sends just a Message
                    // built from the error's code and description.
                    deletedIdsSubject.onNext(ids)
                }
                .doOnError {
                    val code = ApiErrors.resolveError(it).code
                    val desc = ApiErrors.resolveError(it).desc
                    deleteResultSubject.onNext(Message2(code, desc))
                }.subscribe())
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ViewModelFactory(private val type: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                // Every instance uses the user repository, and the factory's type becomes the
                // category.
                NotificationViewModel(RepositoryProvider.getUserRepository(), type) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
