/*
 * Holds the state for a popup action that offers books. On creation it sends the ids of the
 * detail's books to BookApi and streams the current bookshelf's book ids into bookIds.
 * addToLibrary adds a book to the default library and signals through alreadyInLibrarySubject when
 * the server answers with code -3. Every subscription goes into one CompositeDisposable, which
 * onCleared disposes. The nested factory builds the view model from a given detail and the book
 * repository taken from RepositoryProvider.
 */
package app.framework.common.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.data.api.BookApi
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.popup.model.UserActionPopActionDetail

import com.elritix.data.BookShelfDataRepository
import com.elritix.common.exception.ResolvedErrorException as BusinessException

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class ActionTypeSixViewModel(val repository: BookApi, val detail: UserActionPopActionDetail) :
    ViewModel() {
    val disposables = CompositeDisposable()
    val bookShelfRepository =
        RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    /**
     * A BehaviorSubject replays the latest list of shelf book ids to anyone who subscribes later.
     */
    val bookIds = io.reactivex.subjects.BehaviorSubject.create<List<Int>>()
    /**
     * A PublishSubject replays nothing, so only observers that are already subscribed see the true
     * value.
     */
    val alreadyInLibrarySubject = PublishSubject.create<Boolean>()//已经存在书架中

    init {
        // A null or empty detail.books is filtered out, which turns the Single into an empty
        // Maybe, so getBookIdsByIds is never called. Books with ids 3 and 7 lead to a call with
        // intArrayOf(3, 7).
        disposables.add(
            Single.create<List<Book>> { emitter -> emitter.onSuccess(detail.books ?: emptyList()) }
                .filter { !it.isEmpty() }
                .map { it.map { book -> book.id } }
                .flatMapSingle {
                    repository.getBookIdsByIds(it.toIntArray())
                }
                .subscribe()
        )

        disposables.add(
            bookShelfRepository
                .getBookShelf()
                .subscribe(
                    {
                        // Each shelf entry is mapped to its bookShelf and then to that shelf's
                        // bookId, so a shelf of two entries emits a two-element list. An error is
                        // only printed, and bookIds receives nothing more after it.
                        bookIds.onNext(it.map {
                            it.bookShelf
                        }.map {
                            it.bookId
                        }
                        )
                    }
                ) {
                    it.printStackTrace()
                }
        )

    }

    /**
     * The request runs on the io scheduler, and each call adds one more subscription to
     * disposables. Success emits nothing, and of all error codes only -3 pushes true into
     * alreadyInLibrarySubject.
     */
    fun addToLibrary(bookId: Int) {
        disposables.add(
            bookShelfRepository
                .addToDefaultLibrary(bookId)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    // -3: the book is already in the library
                    when ((it as? BusinessException)?.code) {
                        -3 -> {
                            alreadyInLibrarySubject.onNext(true)
                        }
                    }
                }
                .subscribe()
        )
    }

    public override fun onCleared() {
        // This stops the two subscriptions made in init and every subscription made by
        // addToLibrary.
        disposables.dispose()
    }

    class ViewModelFactory(val detail: UserActionPopActionDetail) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only ActionTypeSixViewModel or a supertype of it is accepted. Any other requested
            // class throws ClassCastException.
            if (modelClass.isAssignableFrom(ActionTypeSixViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ActionTypeSixViewModel(
                    RepositoryProvider.getBookRepository(),
                    detail
                ) as T
            } else {
                throw ClassCastException("not ActionTypeSixViewModel class")
            }
        }
    }
}
