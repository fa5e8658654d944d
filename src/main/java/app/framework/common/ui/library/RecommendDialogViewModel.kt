package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookApi
import app.framework.common.IndexedFunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.EventDispatcher
import app.framework.common.ui.bookdetail.BookDetailFunctionAdapter
import app.framework.common.ui.bookdetail.RxCallbackAdapter
import app.framework.common.ui.home.discount.DiscountRouteConsumer
import app.framework.common.ui.library.dialog.LibraryRecommendBookItem
import com.elritix.data.BookShelfDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.subjects.PublishSubject
import app.model.ExtendBookShelf

/**
 * Shows recommended books in a dialog, saves their ids through the book repository and tracks
 * which book ids are on the shelf.
 */
class RecommendDialogViewModel(
    private val repository: BookApi,
    val books: List<LibraryRecommendBookItem>
) : ViewModel() {

    private val disposables: io.reactivex.disposables.a_2 = io.reactivex.disposables.a_2()
    private val bookShelfRepo = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    val bookIdsSubject: io.reactivex.subjects.a_2<List<Int>> = io.reactivex.subjects.a_2()
    val limitSubject = PublishSubject<Boolean>()

    init {
        // An empty item list ends the chain, so saveBooks is never called with no ids; otherwise
        // every item's bookId is passed on.
        disposables.b(
            MaybeFlatMapSingle(
                io.reactivex.internal.operators.maybe.h_2(
                    io.reactivex.internal.operators.maybe.d_2(
                        SingleCreate<List<LibraryRecommendBookItem>>(
                            EventDispatcher(this, 4)
                        ),
                        BookDetailFunctionAdapter({ items: List<LibraryRecommendBookItem> ->
                            items.isNotEmpty()
                        }, 5)
                    ),
                    IndexedFunctionAdapter({ items: List<LibraryRecommendBookItem> ->
                        items.map { it.bookId }
                    }, 8)
                ),
                LibraryListener({ ids: List<Int> ->
                    repository.saveBooks(kotlin.collections.t_2.e0(ids))
                }, 2)
            ).r()
        )

        // Each shelf emission is reduced to its book ids and the whole list is pushed to
        // bookIdsSubject, so observers always get the full current set.
        disposables.b(
            io.reactivex.internal.operators.flowable.e_2(
                io.reactivex.internal.operators.flowable.q_2(
                    bookShelfRepo.getBookShelf().l(ib.a_2.c),
                    RxCallbackAdapter({ shelves: List<ExtendBookShelf> ->
                        shelves.map { shelf -> shelf.bookShelf.bookId }
                    }, 7)
                ),
                DiscountRouteConsumer({ ids: List<Int> -> bookIdsSubject.onNext(ids) }, 5),
                Functions.d
            ).g()
        )
    }

    /**
     * Only an error whose check gives -3 emits true on limitSubject; other errors emit nothing
     * here.
     */
    fun addToLibrary(bookId: Int) {
        disposables.b(
            bookShelfRepo.addToLibrary(bookId)
                .l(ib.a_2.c)
                .g(LibraryActionConsumer({ error: Throwable ->
                    if (androidx.appcompat.widget.h_2.c(error, "it", error) == -3) {
                        limitSubject.onNext(true)
                    }
                }, 4))
                .j()
        )
    }

    override fun onCleared() {
        disposables.e()
    }

    class Factory(private val books: List<LibraryRecommendBookItem>) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this ViewModel class can be built; any other requested class throws
            // ClassCastException.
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
