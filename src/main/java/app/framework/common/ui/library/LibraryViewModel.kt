/*
 * Holds the library screen's state and publishes it to the screen through Rx subjects.
 * Construction starts three things: a grade-book load, an activity load whose success or error
 * then loads the shelf, and the forwarding of menu clicks and download progress. Each shelf
 * emission rebuilds the folder groups and the lists of shelf and pending books. It then filters
 * and sorts the top-level entries and emits them, with pending grade books first when any remain.
 * Grade-book loading and shelf loading each drop entries whose tId the other list already holds,
 * so either can finish first. Every subscription goes into disposables, which onCleared disposes.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.AppSettingsStore
import app.data.api.BookApi
import app.data.api.CouponApi
import app.data.api.HomeApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.SystemDataRepository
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
import dateutil.DateUtils

/**
 * recommendRepository must be a BookDataRepository for the download stream in init, and
 * settingsRepository a SystemDataRepository for guidePrefs; otherwise those casts throw
 * ClassCastException.
 */
class LibraryViewModel(
    @JvmField
    val recommendRepository: BookApi,
    val bookRepository: CouponApi,
    val settingsRepository: AppSettingsStore,
    val actRepository: HomeApi
) : ViewModel() {

    /**
     * Every subscription made by this class is added here, and onCleared disposes them together.
     */
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject, so a screen that subscribes late still gets the last shelf list,
     * including any pending grade books merged ahead of it.
     */
    val bookShelfSubject = BehaviorSubject.create<List<ExtendBookShelf>>()
    val selectedIdsSubject = BehaviorSubject.create<Set<String>>()
    /**
     * Emits true once markUnlike's background removal completes; the screen reads it as
     * deleteResult.
     */
    @JvmField
    val editModeSubject = PublishSubject.create<Boolean>()
    @JvmField
    val selectAllSubject = PublishSubject.create<Boolean>()
    val recommendDialogSubject = BehaviorSubject.create<Recommend>()
    val recommendListSubject = BehaviorSubject.create<Recommend>()
    val actSubject = BehaviorSubject.create<ActOperationList>()

    /**
     * Declared above the init block because Kotlin runs initializers in textual order, and init
     * needs this repository through requestBookGradeBook.
     */
    @JvmField
    val bookShelfRepository =
        RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository

    /**
     * After each shelf load, holds the folder names that have books grouped under them.
     */
    @JvmField
    val seenBookIds = HashSet<String>()
    var recommendDialogBooks: Recommend? = null

    /**
     * Maps a folder name to the books inside that folder; it is cleared and refilled on every
     * shelf emission.
     */
    @JvmField
    val bookShelfGroups = HashMap<String, List<ExtendBookShelf>>()

    /**
     * When filterType is 1, only books whose bookUpdate passes DateUtils.isToday are kept. Any
     * other value keeps all books.
     */
    var filterType = 0

    /**
     * 11 sorts with UpdateTimeComparator (readTime, largest first) and 12 with ReadTimeComparator
     * (bookUpdate, largest first); 10 and any other value keep the repository's order.
     */
    var sortMode = 10

    val menuItemActionSubject = PublishSubject.create<Boolean>()
    /**
     * When true, shelf emissions leave pending grade books out, even if some remain.
     */
    var keepPendingBooks = false
    val menuItemClickSubject = PublishSubject.create<Boolean>()
    val overLimitSubject = PublishSubject.create<Boolean>()
    /**
     * Carries the book ids that have at least one downloaded chapter.
     */
    val downloadingIdsSubject = BehaviorSubject.create<List<Int>>()

    /**
     * The last filtered and sorted top-level entries; requestBookGradeBook checks against it for
     * duplicates, so with filterType 1 only today's books count.
     */
    @JvmField
    val shelfBooks = ArrayList<ExtendBookShelf>()

    /**
     * Grade books not yet on the shelf, shown ahead of it; both loaders prune it by tId.
     */
    @JvmField
    val pendingBooks = ArrayList<ExtendBookShelf>()
    val gradeBookSubject = PublishSubject.create<List<ExtendBookShelf>>()
    val renameResult: PublishSubject<Boolean> = PublishSubject.create()

    /** The names of the folders on the shelf. */
    val folderNames: BehaviorSubject<Set<String>> = BehaviorSubject.create()
    var isEditMode = false

    /**
     * requestActOperation loads the shelf from both its success and error paths, so the first
     * shelf load happens even when activity data fails.
     */
    init {
        requestBookGradeBook()
        requestActOperation()
        observeClickMenuItemAction()

        // Turns the download list into ids. For example, [bookId 5 with 3 chapters, bookId 7 with
        // 0] becomes [5].
        val consumer =
            io.reactivex.functions.Consumer { list: List<Download> ->
                downloadingIdsSubject.onNext(list.filter { download ->
                    download.downloadedChapterNum > 0
                }.map { download ->
                    download.bookId
                })
            }
        // Errors go to Functions.ON_ERROR_MISSING, which passes them to RxJavaPlugins' global
        // error handler.
        disposables.add(
                (recommendRepository as BookDataRepository).rxDownloadList().subscribe(
                consumer,
                Functions.ON_ERROR_MISSING
            )
        )
    }

    /**
     * RemoveBooksTask runs on the io scheduler; the true on editModeSubject is sent only after it
     * completes.
     */
    fun markUnlike(bookIds: Set<Int>, deleteLocal: Boolean) {
        disposables.add(
            io.reactivex.Completable.fromAction(RemoveBooksTask(
                this,
                bookIds,
                deleteLocal
            )).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnComplete { editModeSubject.onNext(true) }
                .subscribe()
        )
    }

    /**
     * Re-emits each menu action on the computation scheduler, so clickMenuItem subscribers receive
     * it off the calling thread.
     */
    fun observeClickMenuItemAction() {
        val delayed = menuItemActionSubject.observeOn(io.reactivex.schedulers.Schedulers.computation())
        val onClick: (Boolean) -> Unit = {
            menuItemClickSubject.onNext(it)
        }
        disposables.add(
            delayed.subscribe(
                onClick,
                Functions.ON_ERROR_MISSING
            )
        )
    }

    /**
     * Both callbacks call requestBookshelf, and each call adds a fresh subscription to the shelf
     * stream.
     */
    fun requestActOperation() {
        val onAct: (ActOperationList) -> Unit = {
            actSubject.onNext(it)
            requestBookshelf()
        }
        val onError: (Throwable) -> Unit = {
            requestBookshelf()
            it.printStackTrace()
        }
        disposables.add(
            actRepository.observeActOperations(18)
                .subscribe(onAct, onError)
        )
    }

    /**
     * Does nothing when not logged in, leaving pendingBooks as it was.
     */
    fun requestBookGradeBook() {
        if (!RepositoryProvider.isLoggedIn) return
        val single = bookShelfRepository.getShelfGradeBook().subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // Each grade book becomes a placeholder shelf entry with its groupId in sortOrder. Entries
        // whose tId already appears in shelfBooks are then dropped. For example, pending tIds {a,
        // b} with b on the shelf leaves [a].
        val onGradeBooks: (List<ShelfGradeBook>) -> Unit = {
            pendingBooks.clear()
            pendingBooks.addAll(it.map { shelfGradeBook ->
                val extendBookShelf =
                    ExtendBookShelf(
                        BookShelf(
                            shelfGradeBook.sectionId,
                            0,
                            0,
                            0,
                            0,
                            "",
                            0,
                            shelfGradeBook.bookCover,
                            shelfGradeBook.badgeText,
                            shelfGradeBook.badgeColor,
                            shelfGradeBook.bookId.toString(),
                            -1,
                            "",
                            0,
                            shelfGradeBook.bookName,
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
                extendBookShelf.sortOrder = shelfGradeBook.groupId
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
                // Sends the pendingBooks list object itself, not a copy, and only when it is
                // non-empty.
                gradeBookSubject.onNext(pendingBooks)
            }
        }
        // orEmpty turns a null result into an empty list, which clears pendingBooks and emits
        // nothing.
        disposables.add(
            single.doOnSuccess { onGradeBooks(it.orEmpty()) }.subscribe()
        )
    }

    /**
     * Take a shelf of folder F (bookId 0), book 1 in F and book 2 with no folder. It yields groups
     * {F: [book 1]} and F.list = [book 1]. The top-level entries are [F, book 2], and no warning
     * is given because only 2 non-zero ids are present.
     */
    fun requestBookshelf() {
        val flowable = bookShelfRepository.getBookShelfAll()
        val onBookShelfs: (List<ExtendBookShelf>) -> Unit = {

            bookShelfGroups.clear()
            folderNames.onNext(it.map { book -> book.bookShelf.folderName }.filter { name -> name.isNotEmpty() }.toSet())
            shelfBooks.clear()

            seenBookIds.clear()
            // Books in a folder are grouped under its name; each folder entry (bookId 0) holds them.
            bookShelfGroups.putAll(it.filter { book -> book.bookShelf.bookId != 0 && book.bookShelf.folderName.isNotEmpty() }
                .groupBy { book -> book.bookShelf.folderName })
            seenBookIds.addAll(bookShelfGroups.keys)
            it.filter { book -> book.bookShelf.bookId == 0 }.forEach { folder -> folder.list = bookShelfGroups[folder.bookShelf.folderName].orEmpty() }

            overLimitSubject.onNext(it.filter { extendBookShelf ->
                extendBookShelf.bookShelf.bookId != 0
            }.size > 100)

            val books = it.filter { extendBookShelf ->
                extendBookShelf.bookShelf.bookId >= 0
            }.filter { book ->
                book.bookShelf.folderName.isEmpty() || book.bookShelf.bookId == 0
            }

            val filtered = if (filterType == 1) {
                // bookUpdate is multiplied by 1000 to turn seconds into the milliseconds
                // DateUtils.isToday takes.
                books.filter { book ->
                    DateUtils.isToday(
                        book.bookShelf.bookUpdate * 1000L
                    )
                }
            } else {
                books
            }
            val sorted = when (sortMode) {
                // Choosing 11 gives readTime order through UpdateTimeComparator.
                11 -> {
                    filtered.sortedWith(
                        UpdateTimeComparator()
                    )
                }
                // Choosing 12 gives bookUpdate order through ReadTimeComparator.
                12 -> {
                    filtered.sortedWith(
                        ReadTimeComparator()
                    )
                }
                else -> filtered
            }
            shelfBooks.addAll(sorted)
            if (pendingBooks.isNotEmpty() && !keepPendingBooks) {
                // Pending books whose tId is already in sorted are removed from pendingBooks
                // itself, so the removal lasts past this emission. For example, pending [a, b]
                // with b shelved emits [a, ...sorted].
                val merged = ArrayList<ExtendBookShelf>()
                //防止有序重复
                pendingBooks.removeAll(pendingBooks.filter { subBook ->
                    sorted.any { shelfBook ->
                        shelfBook.bookShelf.tId == subBook.bookShelf.tId
                    }
                })

                merged.addAll(pendingBooks)
                merged.addAll(sorted)
                bookShelfSubject.onNext(merged)
            } else {
                bookShelfSubject.onNext(sorted)
            }


        }
        disposables.add(
            flowable.subscribe(
                onBookShelfs,
                Functions.ON_ERROR_MISSING
            )
        )

    }

    /**
     * Stops the shelf, download, menu and activity streams with the other subscriptions; later
     * onNext calls reach no one.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    // The names the library screen reads its streams and actions by.
    val bookshelf: BehaviorSubject<List<ExtendBookShelf>> get() = bookShelfSubject
    val gradeBooks: PublishSubject<List<ExtendBookShelf>> get() = gradeBookSubject
    val warning: PublishSubject<Boolean> get() = overLimitSubject
    val clickMenuItem: PublishSubject<Boolean> get() = menuItemClickSubject
    val deleteResult: PublishSubject<Boolean> get() = editModeSubject
    val recommendDialog: BehaviorSubject<Recommend> get() = recommendDialogSubject
    val recommendList: BehaviorSubject<Recommend> get() = recommendListSubject
    val actOperation: BehaviorSubject<ActOperationList> get() = actSubject
    val download: BehaviorSubject<List<Int>> get() = downloadingIdsSubject


    /** Grade books shown ahead of the shelf. */
    val headerBooks: List<ExtendBookShelf> get() = pendingBooks
    /**
     * Setting filter or sort does not reload; the new value applies on the next requestBookshelf.
     */
    var filter: Int
        get() = filterType
        set(value) {
            filterType = value
        }
    var sort: Int
        get() = sortMode
        set(value) {
            sortMode = value
        }
    /**
     * The SystemDataRepository cast happens on first access, not at construction.
     */
    val guidePrefs by lazy { LibraryGuidePrefs(settingsRepository as SystemDataRepository) }

    /** Forgets the shown new-user picks, so they are not shown again. */
    inner class RecommendState {
        fun refresh() {
            recommendDialogBooks = null
        }
    }
    val recommendState = RecommendState()

    /**
     * showBooks and queryCollectionFolder both run the same full shelf reload.
     */
    fun showBooks() = requestBookshelf()

    fun queryHistoryBooks() = requestBookGradeBook()

    fun queryRecommendedBooks() = requestActOperation()

    fun queryCollectionFolder() = requestBookshelf()

    /** Moves the book at from to to within folderName (the whole shelf when it names no folder). */
    fun moveBook(folderName: String, from: Int, to: Int) = ReadPositionTask(this, folderName, from, to).run()

    /** Loads the new-user picks; a non-empty list is kept and shown as the recommendation dialog. */
    fun requestRecommendDialogBooks() {
        // firstElement takes only the first emission; when its data is empty, nothing is stored or
        // shown, and recommendDialogBooks keeps its old value.
        disposables.add(
            bookRepository.observeRecommend("init_bookshelf").firstElement()
                .filter { it.data.isNotEmpty() }
                .subscribe({
                    recommendDialogBooks = it
                    recommendDialogSubject.onNext(it)
                }, Functions.ON_ERROR_MISSING)
        )
    }

    /** Loads the books recommended on an empty shelf. */
    fun requestRecommendListBooks() {
        // Emits the first result even when its list is empty.
        disposables.add(
            bookRepository.observeRecommend("bookshelf").firstElement()
                .subscribe({ recommendListSubject.onNext(it) }, Functions.ON_ERROR_MISSING)
        )
    }

    class ViewModelFactory(
    ) : ViewModelProvider.Factory {
        /**
         * The four repositories come from RepositoryProvider; the unchecked cast to T holds
         * because the requested class is assignable from LibraryViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                return LibraryViewModel(
                    recommendRepository = RepositoryProvider.getBookRepository(),
                    bookRepository = RepositoryProvider.getRecommendRepository(),
                    settingsRepository = RepositoryProvider.getSystemRepository(),
                    actRepository = RepositoryProvider.getBenefitsRepository()
                ) as T
            }
            // Any other requested class throws IllegalArgumentException.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
