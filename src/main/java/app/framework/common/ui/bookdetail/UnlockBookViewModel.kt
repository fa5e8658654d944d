/*
 * Runs the two network steps of unlocking a book and publishes their outcomes. Each request method
 * starts an Rx chain on the book repository and keeps its Disposable. It reports success or
 * failure as a Resource on one of two public PublishSubjects. A PublishSubject replays nothing, so
 * a screen must subscribe before it calls a request method or it misses the result. Clearing the
 * view model disposes every running request.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.ChapterDiscount
import com.elritix.data.BookDataRepository
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class UnlockBookViewModel(private val bookId: Int) : ViewModel() {

    /**
     * Throws ClassCastException at construction if the provider returns another repository type.
     */
    private val repository = RepositoryProvider.getBookRepository() as BookDataRepository
    private val disposables = CompositeDisposable()

    val subscribeSubject = PublishSubject.create<Resource<Boolean>>()
    val subscribeInfoSubject = PublishSubject.create<Resource<ChapterDiscount>>()

    /** The whole book's price and the user's balances (v1/chapter.ordered). */
    fun requestSubscribeInfo() {
        disposables.add(repository.getSubscriptionChapterIds(bookId)
            .subscribe(SubscribeInfoNextAction(this), SubscribeInfoErrorAction(this)))
    }

    /**
     * Buys every chapter of the book with the user's coins (v1/chapter.batch2); LoadState.Complete
     * follows a paid purchase, and the server's refusal (e.g. too few coins) arrives as an error.
     */
    fun subscribeBook() {
        // Any failure, whether loading the chapter list or adding to the shelf, goes to
        // SubscribeBookErrorAction; the chapter ids are sent in list order.
        disposables.add(repository.getChapterList(bookId, false)
            .flatMapCompletable { chapters -> repository.addBookToShelf(bookId, chapters.map { it.id }.toIntArray()) }
            .subscribe({ subscribeSubject.onNext(Resource(LoadState.Complete)) }, SubscribeBookErrorAction(this)))
    }

    override fun onCleared() {
        // clear() disposes every pending request, so no result is pushed into the subjects after
        // the view model is cleared.
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype of UnlockBookViewModel; any other class
            // throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(UnlockBookViewModel::class.java)) {
                return UnlockBookViewModel(bookId) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
