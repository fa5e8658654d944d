/*
 * Loads one book's data for the catalog screen and republishes it through subjects the UI
 * observes: user, book, chapter list, cached chapter ids and bought chapters. Construction starts
 * the user, book and chapter-list, and cached-id loads at once, while bought chapters arrive only
 * after requestSubscriptionIds is called. Every subscription goes into disposables, which
 * onCleared clears. The BehaviorSubjects replay their latest value to late subscribers, while
 * errorSubject reaches only current ones.
 */
package app.framework.common.ui.bookdetail.index

import androidx.appcompat.widget.h_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.t_2
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.Chapter
import app.model.ChapterDiscount
import app.model.User
import com.elritix.data.BookDataRepository as BookRepository
import com.elritix.data.UserDataRepository as UserRepository
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CatalogViewModel(val bookId: Int, val userRepository: UserRepository, val bookRepository: BookRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val bookShelfRepository = RepositoryProvider.getBookShelfRepository()

    /**
     * Builds the view model with bookId and the repositories from RepositoryProvider; any other
     * requested class throws IllegalArgumentException.
     */
    class Factory(val bookId: Int) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
                return CatalogViewModel(bookId, RepositoryProvider.getUserRepository() as UserRepository, RepositoryProvider.getBookRepository() as BookRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val bookSubject = BehaviorSubject.create<Book>()
    val catalogSubject = BehaviorSubject.create<List<Chapter>>()
    val cachedChapterIdsSubject = BehaviorSubject.create<Set<String>>()
    val subscriptionIdsSubject = BehaviorSubject.create<ChapterDiscount>()
    val userSubject = BehaviorSubject.create<User>()
    val errorSubject = PublishSubject.create<Resource<Boolean>>()

    init {
        // Mirrors each user emission into userSubject for as long as disposables holds the
        // subscription.
        disposables.add(userRepository.observeCurrentUser()
                .doOnNext(userSubject::onNext)
                .doOnNext { }
                .subscribe())

        loadChapters(false)

        // doOnNext sits before onErrorReturnItem, so on failure the empty set goes downstream only
        // and cachedChapterIdsSubject receives nothing.
        disposables.add(bookRepository.getCachedChapterIds(bookId)
                .doOnNext(cachedChapterIdsSubject::onNext)
                .onErrorReturnItem(setOf())
                .subscribe())
    }

    fun loadChapters(forceNetwork: Boolean = false) {
        // The chapter list is requested only after the book succeeds, and its subscription joins
        // the same disposables. With latestChapterUpdate 100 and updateTime 120 the second
        // argument is true, so a refresh is asked for even when forceNetwork is false.
        disposables.add(bookRepository.getBook(bookId, forceNetwork)
                .doOnSuccess {
                    bookSubject.onNext(it)
                    // reload the catalog when the book's update times differ or a refresh was asked for
                    disposables.add(bookRepository.getBookChapterList(bookId, it.latestChapterUpdate != it.updateTime || forceNetwork)
                            .doOnSuccess(catalogSubject::onNext)
                            .doOnError { e -> errorSubject.onNext(Resource(LoadState.Error(h_2.c(e, "it", e), t_2.d(e, "desc")))) }
                            .subscribe())
                }
                .subscribe())
    }

    /** The chapters this user has bought (v1/chapter.ordered), for subscriptionIdsSubject. */
    fun requestSubscriptionIds() {
        // On success SubscriptionIdsConsumer pushes the value into subscriptionIdsSubject; the
        // empty error handler drops failures, so the subject keeps its previous value.
        disposables.add(bookRepository.getSubscriptionChapterIds(bookId).subscribe(SubscriptionIdsConsumer(this), {}))
    }

    override fun onCleared() {
        // Disposes the nested chapter-list subscriptions as well, and the container stays usable
        // after clear.
        disposables.clear()
    }
}
