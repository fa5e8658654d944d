package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import errors.ApiErrors
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import app.model.Message2
import app.model.MessageData

class NotificationViewModel(val messageRepository: DownloadApi, val category: Int) : ViewModel() {

    val disposables = CompositeDisposable()
    val messageListSubject = io.reactivex.subjects.a_2<Resource<MessageData>>()
    val moreMessagesSubject = io.reactivex.subjects.a_2<Resource<MessageData>>()
    val deleteResultSubject = io.reactivex.subjects.a_2<Message2>()
    val deletedIdsSubject = io.reactivex.subjects.a_2<IntArray>()

    init {
        requestMessageList(true)
    }

    fun refresh() {
        // Cancels every in-flight list, load-more and delete request so a stale page cannot arrive
        // after the refreshed one.
        disposables.clear()
        // No Loading state is sent here, so the current list stays shown while refreshing.
        requestMessageList(false)
    }

    fun requestMessageList(isForceRequest: Boolean) {
        if (isForceRequest) {
            messageListSubject.onNext(Resource(LoadState.Loading))
        }
        disposables.add(messageRepository.getDownloadPage(category = category, offset = 0)
                .map { Resource(it) }
                .onErrorReturn { Resource(LoadState.Error(ApiErrors.fromThrowable(it).code, ApiErrors.fromThrowable(it).desc)) }
                .doOnSuccess(messageListSubject::onNext)
                .subscribe())
    }

    fun deleteMessages(ids: IntArray) {
        disposables.add(messageRepository.getBooksByIds(ids)
                .doOnSuccess {
                    deleteResultSubject.onNext(it)
                    // Sent only on success and after the result, so listeners remove exactly these
                    // ids.
                    deletedIdsSubject.onNext(ids)
                }
                .doOnError {
                    val code = ApiErrors.fromThrowable(it).code
                    val desc = ApiErrors.fromThrowable(it).desc
                    deleteResultSubject.onNext(Message2(code, desc))
                }.subscribe())
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ViewModelFactory(private val type: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                // The factory's type becomes the category used for every page request.
                NotificationViewModel(RepositoryProvider.getUserRepository(), type) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
