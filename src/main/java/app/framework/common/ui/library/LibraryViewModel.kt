package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.AppSettingsStore
import app.data.api.BookApi
import app.data.api.CouponApi
import app.data.api.HomeApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.LambdaDispatcher
import app.framework.common.ui.bookdetail.SwitchRunnable
import app.framework.common.ui.genre.FunctionAdapter
import app.framework.common.ui.gift.giftwall.FragmentActionConsumer
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import app.model.ActOperationList
import app.model.BookShelf
import app.model.Download
import app.model.ExtendBookShelf
import app.model.Recommend
import app.model.ShelfGradeBook
import util.ApiErrors

/**
 * Backs the library shelf screen: the shelf list with pending grade books ahead of it, edit and
 * selection state, the activity data, and the ids of books with downloaded chapters.
 */
class LibraryViewModel(
    val recommendRepository: BookApi,
    val bookRepository: CouponApi,
    val settingsRepository: AppSettingsStore,
    val actRepository: HomeApi
) : ViewModel() {

    val disposables = CompositeDisposable()
    val bookShelfSubject = BehaviorSubject<List<ExtendBookShelf>>()
    val selectedIdsSubject = BehaviorSubject<Set<String>>()
    val editModeSubject = PublishSubject<Boolean>()
    val selectAllSubject = PublishSubject<Boolean>()
    val recommendDialogSubject = BehaviorSubject<Recommend>()
    val recommendListSubject = BehaviorSubject<Recommend>()
    val actSubject = BehaviorSubject<ActOperationList>()

    val bookShelfRepository =
        RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository

    val seenBookIds = HashSet<String>()
    var recommendDialogBooks: Recommend? = null

    val bookShelfGroups = HashMap<String, List<ExtendBookShelf>>()

    /**
     * When filterType is 1, only books whose bookUpdate passes ApiErrors.isActiveAt are kept. Any
     * other value keeps all books.
     */
    var filterType = 0

    /**
     * When sortMode is 11, UpdateTimeComparator is used, and when it is 12, ReadTimeComparator.
     * Any other value, including the default 10, keeps the repository order.
     */
    var sortMode = 10

    val menuItemActionSubject = PublishSubject<Boolean>()
    /**
     * When true, requestBookshelf emits only the shelf and leaves pendingBooks untouched.
     */
    var keepPendingBooks = false
    val menuItemClickSubject = PublishSubject<Boolean>()
    val overLimitSubject = PublishSubject<Boolean>()
    val downloadingIdsSubject = BehaviorSubject<List<Int>>()

    /**
     * This list is rebuilt on each shelf emission. If grade books arrive before the first shelf
     * emission, it is empty, so requestBookshelf does the duplicate removal instead.
     */
    val shelfBooks = ArrayList<ExtendBookShelf>()

    /**
     * These grade books are not yet on the shelf and are shown ahead of the shelf list.
     */
    val pendingBooks = ArrayList<ExtendBookShelf>()
    val gradeBookSubject = PublishSubject<List<ExtendBookShelf>>()

    /**
     * The shelf is not requested here. requestActOperation loads it once the activity request
     * succeeds or fails, so the shelf always waits on that request.
     */
    init {
        requestBookGradeBook()
        requestActOperation()
        observeClickMenuItemAction()

        // Only downloads with at least one downloaded chapter count. For example, chapter counts
        // 0, 2 and 5 yield the ids of the last two.
        val consumer =
            LibraryCallbackConsumer({ list: List<Download> ->
                downloadingIdsSubject.onNext(list.filter { download ->
                    download.downloadedChapterNum > 0
                }.map { download ->
                    download.bookId
                })
            }, 3)
        disposables.b(
            io.reactivex.internal.operators.flowable.e_2(
                (recommendRepository as BookDataRepository).rxDownloadList(),
                consumer,
                Functions.d
            ).g()
        )
    }

    fun markUnlike(bookIds: Set<Int>, deleteLocal: Boolean) {
        disposables.b(
            io.reactivex.internal.operators.completable.d_2(RemoveBooksTask(
                this,
                bookIds,
                deleteLocal
            )).l(ib.a_2.c)
                .f(SwitchRunnable(this, 1))
                .j()
        )
    }

    fun observeClickMenuItemAction() {
        val delayed = io.reactivex.internal.operators.observable.c_2(menuItemActionSubject, ib.a_2.b)
        val onClick: (Boolean) -> Unit = {
            menuItemClickSubject.onNext(it)
        }
        disposables.b(
            io.reactivex.internal.operators.observable.e_2(
                delayed,
                FunctionAdapter(onClick, 6),
                Functions.d,
                Functions.c
            ).h()
        )
    }

    fun requestActOperation() {
        val onAct: (ActOperationList) -> Unit = {
            actSubject.onNext(it)
            requestBookshelf()
        }
        // A failed activity request still loads the shelf.
        val onError: (Throwable) -> Unit = {
            requestBookshelf()
            it.printStackTrace()
        }
        disposables.b(
            actRepository.getChapterFlow(18)
                .h(FragmentActionConsumer(onAct, 11), LambdaDispatcher(onError, 6))
        )
    }

    fun requestBookGradeBook() {
        // When the store is inactive, pendingBooks is never filled.
        if (!RepositoryProvider.isStoreActive()) return
        val single = bookShelfRepository.getShelfGradeBook().t(ib.a_2.c)
        // Each grade book becomes a placeholder shelf entry with only its id, cover, name, intro,
        // grade id as text, tag and sortOrder filled. The matching below compares bookShelf.tId.
        val onGradeBooks: (List<ShelfGradeBook>) -> Unit = {
            pendingBooks.clear()
            pendingBooks.addAll(it.map { shelfGradeBook ->
                val extendBookShelf =
                    ExtendBookShelf(
                        BookShelf(
                            shelfGradeBook.bookId,
                            0,
                            0,
                            0,
                            0,
                            "",
                            0,
                            shelfGradeBook.cover,
                            shelfGradeBook.name,
                            shelfGradeBook.intro,
                            shelfGradeBook.id.toString(),
                            -1,
                            "",
                            0,
                            shelfGradeBook.tag,
                            "",
                            0f,
                            0f,
                            0,
                            0L,
                            false,
                            ""
                        ),
                        0,
                        0,
                        0,
                        "",
                        0L,
                        false,
                        false,
                        0L
                    )
                extendBookShelf.sortOrder = shelfGradeBook.sortOrder
                extendBookShelf
            })
            //查询一下与书架已有重复数据
            if (shelfBooks.isNotEmpty()) {
                //防止有序重复
                pendingBooks.removeAll(pendingBooks.filter { subBook ->
                    shelfBooks.any { shelfBook ->
                        shelfBook.bookShelf.tId == subBook.bookShelf.tId
                    }
                })
            }

            if (pendingBooks.isNotEmpty()) {
                // This emits only when at least one grade book is not already on the shelf.
                gradeBookSubject.onNext(pendingBooks)
            }
        }
        disposables.b(
            io.reactivex.internal.operators.single.d_2(single, LibraryActionConsumer(onGradeBooks, 2)).r()
        )
    }

    fun requestBookshelf() {
        val flowable = bookShelfRepository.getBookShelfAll()
        val onBookShelfs: (List<ExtendBookShelf>) -> Unit = {

            bookShelfGroups.clear()
            shelfBooks.clear()

            seenBookIds.clear()

            overLimitSubject.onNext(it.filter { extendBookShelf ->
                extendBookShelf.bookShelf.shelfState > 0
            }.size > 100)

            val books = it.filter { extendBookShelf ->
                extendBookShelf.bookShelf.shelfState > 0
            }.filter { book ->
                book.bookShelf.folderName.isEmpty()
            }

            val filtered = if (filterType == 1) {
                // bookUpdate is multiplied by 1000 before the check, so 1000 becomes 1000000.
                books.filter { book ->
                    ApiErrors.isActiveAt(
                        book.bookShelf.bookUpdate * 1000L
                    )
                }
            } else {
                books
            }
            val sorted = when (sortMode) {
                11 -> {
                    filtered.sortedWith(
                        UpdateTimeComparator()
                    )
                }
                12 -> {
                    filtered.sortedWith(
                        ReadTimeComparator()
                    )
                }
                else -> filtered
            }
            shelfBooks.addAll(sorted)
            if (pendingBooks.isNotEmpty() && !keepPendingBooks) {
                // pendingBooks is pruned in place, so a grade book found on the shelf stays out of
                // later emissions as well.
                val merged = ArrayList<ExtendBookShelf>()
                //防止有序重复
                pendingBooks.removeAll(pendingBooks.filter { subBook ->
                    sorted.any { shelfBook ->
                        shelfBook.bookShelf.tId == subBook.bookShelf.tId
                    }
                })

                // Grade books come first, then the sorted shelf. For example, pending [A, B] and
                // shelf [C] give [A, B, C].
                merged.addAll(pendingBooks)
                merged.addAll(sorted)
                bookShelfSubject.onNext(merged)
            } else {
                bookShelfSubject.onNext(sorted)
            }


        }
        disposables.b(
            io.reactivex.internal.operators.flowable.e_2(
                flowable,
                FunctionAdapter(onBookShelfs, 5),
                Functions.d
            ).g()
        )

    }

    public override fun onCleared() {
        disposables.e()
    }

    class ViewModelFactory(
    ) : ViewModelProvider.Factory {
        /**
         * This accepts LibraryViewModel or any supertype of it and throws for every other class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                return LibraryViewModel(
                    recommendRepository = RepositoryProvider.getRecommendRepository(),
                    bookRepository = RepositoryProvider.getBookRepository(),
                    settingsRepository = RepositoryProvider.getSystemRepository(),
                    actRepository = RepositoryProvider.getBenefitsRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
