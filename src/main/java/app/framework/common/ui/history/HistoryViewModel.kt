/*
 * Holds the signed-in user's reading history as a stream. Loading starts as soon as the view model
 * is built. The repository's list is filtered by the current user id and pushed into
 * historySubject, which replays the latest list to late subscribers. Subscriptions are kept in one
 * CompositeDisposable that onCleared releases.
 */
package app.framework.common.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import app.model.BookAndExtension
import app.data.api.BookApi

class HistoryViewModel(@JvmField val repository: BookApi) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val historySubject = io.reactivex.subjects.BehaviorSubject.create<List<BookAndExtension>>()
    @JvmField
    val refreshSignal: PublishSubject<Boolean> = PublishSubject.create()

    init {
        loadHistory() // 初始化时立即加载
    }

    fun loadHistory() {
        // Keeps only the rows of the signed-in user
        val subscription = repository.getBookHistory().subscribe(
            { bookList: List<BookAndExtension> ->
                historySubject.onNext(bookList.filter { it.extension.userId == RepositoryProvider.currentUserId })
            },
            Functions.ON_ERROR_MISSING,
        )
        // The subscription is kept so that it ends when onCleared disposes the set.
        disposables.add(subscription)
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    class HistoryViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that fails this check makes require throw IllegalArgumentException.
            require(modelClass.isAssignableFrom(HistoryViewModel::class.java)) { "Unknown ViewModel class" }
            @Suppress("UNCHECKED_CAST")
            return HistoryViewModel(RepositoryProvider.getBookRepository()) as T
        }
    }
}
