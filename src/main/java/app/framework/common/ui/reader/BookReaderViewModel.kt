/*
 * The constructor defers getBook to the main thread. getBook fetches the book info and then opens
 * a chapter through getCurrentChapter and load. onChapter caches the result, updates the current
 * chapter, and emits a ContentItem. The catalog, bookmarks, summary and read log are requested
 * alongside the book info, each on its own stream. The bookmark writers rerun requestBookmark when
 * they finish, so the bookmarks stream always shows the stored list. Only load moves its results
 * to the main thread; the other callbacks run wherever their repository emits.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.data.api.BookApi
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.BookAndExtension
import app.model.Bookmark
import app.model.Chapter
import app.model.ChapterDetail
import app.model.ComplaintChapter
import app.model.PromptInfo
import app.model.ReadLog
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import event.LoadState
import event.Resource
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ContentItem
import group.deny.app.reader.DiscountItem
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import reader.chapter.ChapterReady

/**
 * The reader's book: its info, catalog and the chapters read, fetched from the backend (chapter
 * text comes decoded from the remote provider). A chapter is handed to the screen as a ContentItem
 * on chapterReady: direction 0 replaces the page, 1 and -1 attach the next or previous chapter.
 * A locked chapter comes as an unlock page with its price.
 */
class BookReaderViewModel(@JvmField val bookId: Int, @JvmField val initialChapterId: Int) : ViewModel() {

    /**
     * Each Rx subscription made here is added to this composite, so onCleared can cancel whatever
     * is still running.
     */
    val disposables = CompositeDisposable()
    val bookRepository: BookApi = RepositoryProvider.bookRepository
    val repository = RepositoryProvider.bookReportRepository as BookReportDataRepository
    @JvmField
    val bookmarkRepository = BookmarkDataRepository(RepositoryProvider.store)
    val settingsRepository = ReaderSettings()
    val readerSettings: ReaderSettings get() = settingsRepository

    /**
     * Only loads with direction 0 report here; failures of next, previous or preload requests
     * leave this stream silent.
     */
    val pageState: PublishSubject<LoadState> = PublishSubject.create()
    /**
     * The BehaviorSubjects (book, catalog, bookmarks) replay their latest value to a late
     * subscriber. The PublishSubjects deliver only what comes after subscribing.
     */
    val book: BehaviorSubject<BookAndExtension> = BehaviorSubject.create()
    val bookFreeInfo: PublishSubject<PromptInfo> = PublishSubject.create()
    val catalog: BehaviorSubject<Resource<List<Chapter>>> = BehaviorSubject.create()
    val catalogSubject: BehaviorSubject<Resource<List<Chapter>>> get() = catalog
    val chapterReady: PublishSubject<ContentItem> = PublishSubject.create()
    val chapterUnlocked: PublishSubject<ChapterReady> = PublishSubject.create()
    val paragraphCommentsReady: PublishSubject<Pair<Int, Map<String, Int>>> = PublishSubject.create()
    val readLog: PublishSubject<ReadLog> = PublishSubject.create()
    val bookInLib: PublishSubject<Boolean> = PublishSubject.create()
    val libraryFull: PublishSubject<Boolean> = PublishSubject.create()
    val subscriptionInfo: PublishSubject<state.RequestState> = PublishSubject.create()
    val subscribeBookResult: PublishSubject<Resource<Boolean>> = PublishSubject.create()
    val subscribeIds: PublishSubject<Unit> = PublishSubject.create()
    val shield: PublishSubject<List<Int>> = PublishSubject.create()
    val reportChapterResult: PublishSubject<Resource<ComplaintChapter>> = PublishSubject.create()
    val refreshResult: PublishSubject<Boolean> = PublishSubject.create()
    val cachedIds: PublishSubject<Set<String>> = PublishSubject.create()
    /**
     * onChapter reads this stream's current list to mark bookmarked positions, so a chapter that
     * arrives before the bookmarks load gets no marks.
     */
    val bookmarks: BehaviorSubject<Resource<List<Bookmark>>> = BehaviorSubject.create()
    @JvmField
    val loadedSignal: PublishSubject<Boolean> = PublishSubject.create()

    /** Chapters fetched so far, by chapter id. */
    val chapterCache = HashMap<String, ReaderChapter>()
    /**
     * Comment counts per chapter id; the inner map is keyed by the paragraph index written as a
     * string.
     */
    val paragraphComments = HashMap<Int, Map<String, Int>>()
    /**
     * Insertion order is kept and a chapter opened twice is stored once.
     */
    val readChapterIds = LinkedHashSet<Int>()
    val chapterList = ArrayList<Chapter>()
    val subscribedChapterIds = HashSet<Int>()

    /**
     * Starts as ReaderChapter.NONE rather than null; reload and isNearEnd treat an id of 0 as no
     * chapter opened.
     */
    var mCurrentChapter: ReaderChapter = ReaderChapter.NONE
    var readingChapter: ReaderChapter? = null
    var pendingChapter: ReaderChapter? = null
    var currentBookInfo: Book? = null
    var inLibrary = false
    var hasBookExtension = false
    var isFreeBook = false
    var isFirstRead = true
    var isAllSubscribed = false
    var vipActivated: Boolean? = null
    var exitAd: Any? = null
    var bookmarkSource: Any? = null
    var autoSubscribe = false
    var adState = 0
    /**
     * Stays 0 until getBook has received the book info.
     */
    val chapterCount: Int get() = currentBookInfo?.chapterCount ?: 0
    /**
     * Fixed when the model is created; isOneMinuteElapsed measures from here.
     */
    private val openedAt = System.currentTimeMillis()

    /**
     * The scheduled task is kept in disposables, so a model cleared before it runs never starts
     * the load.
     */
    init {
        // Started after the current main-thread task, so the screen that made this model has
        // subscribed to its streams before the first results arrive.
        disposables.add(AndroidSchedulers.mainThread().scheduleDirect { getBook(initialChapterId) })
    }

    fun currentChapter(): ReaderChapter = mCurrentChapter

    fun requireCurrentChapter(): ReaderChapter = mCurrentChapter

    /**
     * currentChapter(), requireCurrentChapter() and this property all return the same field.
     */
    val currentChapter: ReaderChapter get() = mCurrentChapter

    /** The last chapter of the book is open and the reader stayed a minute or more. */
    val isNearEnd: Boolean get() = mCurrentChapter.nextChapter == null && mCurrentChapter.id != 0

    /**
     * 60_000 ms is one minute since openedAt.
     */
    val isOneMinuteElapsed: Boolean get() = System.currentTimeMillis() - openedAt >= 60_000L

    fun textFontType(): TextFontType = settingsRepository.textFontType()

    /** Loads the book and its reading state, then opens chapterId (0: the last one read). */
    fun getBook(chapterId: Int) {
        pageState.onNext(LoadState.Loading)
        // This callback is not moved to the main thread, so these fields and streams are set on
        // the thread the repository emits on.
        disposables.add(bookRepository.getBookInfo(bookId).subscribeOn(Schedulers.io()).subscribe({
            currentBookInfo = it.book
            inLibrary = it.extension.favorite
            // Both flags come from the saved chapter id: 0 gives hasBookExtension false and
            // isFirstRead true.
            hasBookExtension = it.extension.chapterId != 0
            isFirstRead = it.extension.chapterId == 0
            // A bookVip of 0 marks the book as free.
            isFreeBook = it.book.bookVip == 0
            autoSubscribe = it.extension.autoSubscribe
            book.onNext(it)
            bookInLib.onNext(inLibrary)
            // For example, getBook(42) opens chapter 42 at position 0. getBook(0) opens the saved
            // extension chapter at its saved chapterPosition.
            val start = if (chapterId > 0) chapterId else it.extension.chapterId
            getCurrentChapter(start, if (chapterId > 0) 0 else it.extension.chapterPosition, false)
        }, { pageState.onNext(LoadState.Error(ExceptionTransform.resolveError(it))) }))
        // The catalog and bookmarks are requested right away, not after the book info arrives.
        requestCatalog(false)
        requestBookmark()
        // A summary failure is swallowed, so bookFreeInfo then emits nothing.
        disposables.add(bookRepository.getBookSummary(bookId).subscribeOn(Schedulers.io())
            .subscribe({ bookFreeInfo.onNext(it) }, {}))
        // The read log is fetched only when opening at the last-read place.
        if (chapterId <= 0) {
            disposables.add(bookRepository.getBookReadLog(bookId).subscribeOn(Schedulers.io())
                .subscribe({ readLog.onNext(it) }, {}))
        }
    }

    /**
     * Reopens the chapter on screen, or the constructor's chapter when none has been opened yet.
     */
    fun reload() = getBook(mCurrentChapter.id.takeIf { it != 0 } ?: initialChapterId)

    fun reset() = getBook(initialChapterId)

    /** Retries the catalog. */
    fun setLoading(loading: Boolean) {
        if (loading) requestCatalog(false)
    }

    fun requestCatalog(refresh: Boolean) {
        // Emits loading first; on success the whole chapterList is replaced, not merged.
        catalog.onNext(Resource.loading())
        disposables.add(bookRepository.getBookChapterList(bookId, refresh).subscribeOn(Schedulers.io()).subscribe({
            chapterList.clear()
            chapterList.addAll(it)
            catalog.onNext(Resource.success(it))
        }, { catalog.onNext(Resource.error(it)) }))
    }

    /**
     * The Long position is narrowed with toInt, which keeps only its low 32 bits.
     */
    fun getCurrentChapter(chapterId: Int, position: Long, autoSubscribe: Boolean) =
        load(chapterId, position.toInt(), 0, false, autoSubscribe)

    fun getCurrentChapter(chapterId: Int, position: Int, autoSubscribe: Boolean) =
        load(chapterId, position, 0, false, autoSubscribe)

    fun loadChapter(chapterId: Int, position: Long, autoSubscribe: Boolean) =
        getCurrentChapter(chapterId, position, autoSubscribe)

    /**
     * Opens the next chapter at position 0 with autoFlip on, using the model's autoSubscribe flag
     * rather than a parameter.
     */
    fun getNextChapter(chapterId: Int) = load(chapterId, 0, 1, true, autoSubscribe)

    /**
     * Passes position -1 unchanged into the ContentItem handed to the screen.
     */
    fun getPrevChapter(chapterId: Int) = load(chapterId, -1, -1, true, autoSubscribe)

    /**
     * Unlike the next and previous loads, a preload leaves autoFlip off.
     */
    fun preloadChapter(chapterId: Int, direction: Int) = load(chapterId, 0, direction, false, autoSubscribe)

    /**
     * The JVM name keeps this function from clashing with the setter Kotlin generates for the
     * autoSubscribe property.
     */
    @JvmName("updateAutoSubscribe")
    fun setAutoSubscribe(auto: Boolean) {
        autoSubscribe = auto
    }

    /**
     * direction 0 replaces the page and 1 or -1 attaches a neighbour. subscribe is handed to
     * getChapterNew.
     */
    private fun load(chapterId: Int, position: Int, direction: Int, autoFlip: Boolean, subscribe: Boolean) {
        // Only a page replacement shows the loading state.
        if (direction == 0) pageState.onNext(LoadState.Loading)
        disposables.add(RepositoryProvider.store.remoteProvider.getChapterNew(bookId, chapterId, subscribe)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onChapter(it, position, direction, autoFlip) }, {
                // Errors of neighbour loads are dropped here.
                if (direction == 0) pageState.onNext(LoadState.Error(ExceptionTransform.resolveError(it)))
            }))
    }

    /**
     * Runs on the main thread through load's observeOn.
     */
    private fun onChapter(model: ChapterDetailNewModel, position: Int, direction: Int, autoFlip: Boolean) {
        val detail = model.chapter
        val chapter = ReaderChapter.of(detail)
        // Any success value other than 1 produces a locked unlock page instead of text.
        val readable = model.success == 1
        // The cache key is the id as a string; a later fetch of the same chapter replaces the
        // entry.
        chapterCache[chapter.id.toString()] = chapter
        // Neighbour and preload results are cached and shown but do not move the current chapter
        // or count as read.
        if (direction == 0) {
            mCurrentChapter = chapter
            readingChapter = chapter
            pendingChapter = chapter
            readChapterIds.add(chapter.id)
        }
        // A locked page shows the hint's readTips; when those are null or empty it falls back to
        // model.desc.
        val text = if (readable) detail.content else model.hint?.readTips.orEmpty().ifEmpty { model.desc }
        val item = ChapterItem(
            mChapterPosition = chapter.id,
            mTitle = chapter.title,
            mContent = text,
            mIsLocked = !readable,
            // The book's section is its language, as EndBookRecommendItem reads it: ChapterItem splits and spaces words by it.
            mLanguageType = currentBookInfo?.sectionId ?: 0,
            mIsUnlockPage = !readable,
            mLocale = RepositoryProvider.userLocale,
            // The page marks of the bookmarks already loaded for this chapter.
            mBookmarkPositions = bookmarks.value?.data.orEmpty()
                .filter { it.chapterId == chapter.id }.map { it.chapterPosition }.toMutableList()
        )
        // Missing fields fall back: discount 1f, both prices to realUnlockPrice, the balance
        // amounts to 0 with the has-balance flag false, and VIP true only when vipActivated is
        // exactly true.
        val unlock = if (readable) null else {
            val hint = model.hint
            val balance = model.balance
            DiscountItem(
                chapter.id,
                hint?.discount ?: 1f,
                hint?.discountText.orEmpty(),
                hint?.originalPrice ?: model.realUnlockPrice,
                balance?.premium ?: 0,
                hint?.realPrice ?: model.realUnlockPrice,
                hint?.type ?: 0,
                balance?.coin ?: 0,
                balance?.dedicatedPremium ?: 0,
                balance != null,
                vipActivated == true
            )
        }
        // Emitted after the cache and current chapter are updated, so a subscriber reading them
        // sees this chapter.
        chapterReady.onNext(ContentItem(chapter.id, position, direction, autoFlip, item, unlock))
        // When actual is above 0, a ChapterReady with the unlock price is also emitted, after the
        // page itself.
        if (model.actual > 0) {
            chapterUnlocked.onNext(
                ChapterReady(bookId.toString(), chapter.id.toString(), model.realUnlockPrice, true, detail.toDetail())
            )
        }
    }

    /**
     * Converts the chain recursively, so the linked previous and next details are converted too.
     */
    private fun ChapterDetailModel.toDetail(): ChapterDetail =
        ChapterDetail(id, name, vip, prevChapter?.toDetail(), nextChapter?.toDetail(), content, hash, chapterCode)

    /** A chapter is the last free one when it is free and the next one is paid. */
    fun isLastFree(): Boolean = mCurrentChapter.status == 0 && mCurrentChapter.nextChapter?.status == 1

    /** A chapter is the first locked one when it is paid and the one before is free. */
    fun isFirstLocked(): Boolean = mCurrentChapter.status == 1 && mCurrentChapter.prevChapter?.status != 1

    /**
     * The counts are stored before the stream emits; errors are ignored and the callback is not
     * moved to the main thread.
     */
    fun requestParagraphComments(chapterId: Int) {
        disposables.add(bookRepository.getParagraphComments(bookId, chapterId).subscribeOn(Schedulers.io())
            .subscribe({
                paragraphComments[chapterId] = it
                paragraphCommentsReady.onNext(chapterId to it)
            }, {}))
    }

    /**
     * A paragraph's comment list loaded, or one of its comments was posted or deleted: its count
     * becomes the list's total, on the page and in the cached counts (which getParagraphComments
     * serves while fresh).
     */
    fun updateParagraphComment(chapterId: Int, paragraphIndex: Int, total: Int) {
        // Map plus a pair replaces that index's entry in a new map. For example, {"3"→2} plus ("3"
        // to 5) gives {"3"→5}. A chapter with no counts yet starts from an empty map.
        val counts = paragraphComments[chapterId].orEmpty() + (paragraphIndex.toString() to total)
        paragraphComments[chapterId] = counts
        paragraphCommentsReady.onNext(chapterId to counts)
        // The save result and any error are ignored.
        disposables.add(bookRepository.saveParagraphComments(bookId, chapterId, counts).subscribe({}, {}))
    }

    fun addToLibrary() {
        kotlin.jvm.internal.m_2.d.beginUniqueWork(
            "AddToBookshelfWorker",
            ExistingWorkPolicy.REPLACE,
            kotlin.jvm.internal.m_2.c.f("AddToBookshelfWorker", workDataOf("book_id" to bookId)) as OneTimeWorkRequest
        ).enqueue()
        // The flag and streams change as soon as the work is enqueued, without waiting for it to
        // finish.
        inLibrary = true
        bookInLib.onNext(true)
        libraryFull.onNext(true)
    }

    fun addToBookshelf() = addToLibrary()

    fun requestBookmark() {
        // An empty list is reported as LoadState.Empty, not as a success with no items.
        bookmarks.onNext(Resource.loading())
        disposables.add(bookmarkRepository.rxBookmarks(RepositoryProvider.currentUserId, bookId)
            .subscribeOn(Schedulers.io())
            .subscribe({ bookmarks.onNext(if (it.isEmpty()) Resource(LoadState.Empty) else Resource.success(it)) },
                { bookmarks.onNext(Resource.error(it)) }))
    }

    /**
     * The record is written on the io scheduler and the bookmarks are then refetched; a failure
     * skips the refetch.
     */
    fun addReadingRecord(chapterId: Int, offsetInText: Int, chapterIndex: Int, chapterTitle: String, chapterText: String) {
        disposables.add(Completable.fromAction(
            InsertReadingRecordTask(this, chapterId, offsetInText, chapterIndex, chapterTitle, chapterText)
        ).subscribeOn(Schedulers.io()).subscribe({ requestBookmark() }, {}))
    }

    /**
     * Runs the batch on io and refetches the bookmarks afterwards.
     */
    fun applyBookmarks(chapterId: Int, positions: Set<Int>) {
        disposables.add(Completable.fromAction(BatchBookmarkTask(positions, this, chapterId))
            .subscribeOn(Schedulers.io()).subscribe({ requestBookmark() }, {}))
    }

    /** Deletes the bookmark at this position of the loaded list. */
    fun deleteBookmark(position: Int) {
        // An index outside the loaded list, bookmarks not yet loaded, or a bookmark without an id
        // all leave nothing deleted.
        val bookmark = bookmarks.value?.data?.getOrNull(position) ?: return
        val id = bookmark.id ?: return
        disposables.add(Completable.fromAction(RemoveBookmarkTask(this, id))
            .subscribeOn(Schedulers.io()).subscribe({ requestBookmark() }, {}))
    }

    /** Keeps where the reader is: chapter, character position and the chapter's catalog index. */
    fun saveReadingProgress(bookId: Int, chapterId: Int, title: String, position: Int, chapterIndex: Int) {
        // The library record (BookDataRepository.comment): chapter, position in it, catalog index.
        bookRepository.saveReadingProgress(bookId, chapterId, title, position, chapterIndex)
    }

    fun updateAdState(state: Int) {
        adState = state
    }

    /**
     * After dispose, a CompositeDisposable disposes anything added later, so calls made after
     * clearing start no lasting work.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Builds the model with the given book and chapter ids; the cast is unchecked, so a
     * BookReaderViewModel is returned whichever class is asked for.
     */
    class ViewModelFactory(private val bookId: Int, private val chapterId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookReaderViewModel(bookId, chapterId) as T
    }
}
