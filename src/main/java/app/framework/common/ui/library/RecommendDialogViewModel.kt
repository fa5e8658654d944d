/*
 * Backs a book recommendation dialog. It holds the recommended items, publishes the ids of the
 * books already on the shelf through bookIdsSubject, and adds books to the default library. All
 * subscriptions go into one CompositeDisposable, which is disposed when the ViewModel is cleared.
 * Factory builds the ViewModel with the book repository and the given items.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.dialog.LibraryRecommendBookItem
import com.elritix.data.BookShelfDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import app.model.ExtendBookShelf

class RecommendDialogViewModel(
    private val repository: BookApi,
    @JvmField
    val books: List<LibraryRecommendBookItem>
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val bookShelfRepo = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    /**
     * A BehaviorSubject replays the latest id list to an observer that subscribes after the shelf
     * has loaded.
     */
    val bookIdsSubject: io.reactivex.subjects.BehaviorSubject<List<Int>> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * A PublishSubject emits only to observers that are subscribed when addToLibrary fails with
     * the matching error.
     */
    val limitSubject = PublishSubject.create<Boolean>()

    init {
        // On construction, the ids of the recommended items are sent to getBookIdsByIds and the
        // response is not used. The filter keeps an empty list from reaching the repository.
        disposables.add(
            io.reactivex.Single.just(books)
                        .filter { items: List<LibraryRecommendBookItem> ->
                            items.isNotEmpty()
                        }
                    .map { items: List<LibraryRecommendBookItem> ->
                        items.map { it.id }
                    }
                .flatMapSingle { ids: List<Int> ->
                    repository.getBookIdsByIds(ids.toIntArray())
                }.subscribe()
        )

        // Every emission of the shelf is mapped to its bookIds, with the shelf query subscribed on
        // the io scheduler.
        disposables.add(
                    bookShelfRepo.getBookShelf().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map { shelves: List<ExtendBookShelf> ->
                        shelves.map { shelf -> shelf.bookShelf.bookId }
                    }
                .subscribe({ ids: List<Int> -> bookIdsSubject.onNext(ids) },
                Functions.ON_ERROR_MISSING
            )
        )
    }

    fun addToLibrary(bookId: Int) {
        disposables.add(
            bookShelfRepo.addToDefaultLibrary(bookId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError({ error: Throwable ->
                    if (androidx.appcompat.widget.h_2.c(error, "it", error) == -3) {
                        limitSubject.onNext(true)
                    }
                })
                .subscribe()
        )
    }

    override fun onCleared() {
        // Disposing cancels any request still in flight once the dialog's owner is gone.
        disposables.dispose()
    }

    class Factory(private val books: List<LibraryRecommendBookItem>) :
        ViewModelProvider.Factory {

        /**
         * Only this ViewModel type can be created; any other requested class throws
         * ClassCastException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RecommendDialogViewModel(
                    RepositoryProvider.getBookRepository(),
                    books
                ) as T
            }
            throw ClassCastException("not ActionTypeSixViewModel class")
        }
    }
}
