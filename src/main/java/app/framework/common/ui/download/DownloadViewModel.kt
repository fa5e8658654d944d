/*
 * Drives a book's chapter-download screen and reports every result through Rx subjects. prepare
 * loads the book, its chapter ids and the download batch list together. It then marks a batch as
 * selected when all of that batch's chapters are already downloaded, and pushes the list to
 * downloadList. chapterIdList, downloadedChapterIds and downloadedBooks keep the latest values,
 * which isChaptersDownloaded and the getters read. Once the chapter and download lists agree, it
 * starts long-lived observers for the user, balance actions, this book's download row and the
 * whole download table, and onCleared clears them all.
 */
package app.framework.common.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.ChapterDownloadList
import app.model.Download
import app.model.User as UserInfo
import app.model.ChapterDownloadItem
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import extensions.asApiErrors
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/** The batches of the download list (its data). */
val ChapterDownloadList.chapters: List<ChapterDownloadItem> get() = data

/** A download row's state: 0 when idle, non-zero while its chapters download. */
val Download.status: Int get() = downloadState

/**
 * Only the download-list request uses chapterId; bookId goes to every repository call.
 */
class DownloadViewModel(@JvmField val bookId: Int, val chapterId: Int): ViewModel() {
    var book:Book?=null
    @JvmField
    val disposables = CompositeDisposable()
    private val userRepository = RepositoryProvider.getUserRepository() as UserDataRepository
    @JvmField
    val bookRepository = RepositoryProvider.getBookRepository() as BookDataRepository
    /**
     * Carries (error code, description) pairs from failed chapter purchases, which
     * SubscribeChaptersDisposable2 feeds.
     */
    val chapterErrors: PublishSubject<Pair<Int, String?>> = PublishSubject.create()
    @JvmField
    val balanceUpdates: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Each emitted value only triggers a refresh, and the refresh ignores the number itself.
     */
    val balanceActions: PublishSubject<Int> = PublishSubject.create()
    val userInfo = BehaviorSubject.create<UserInfo>()
    var downloadBookInfo:Download?=null
    val downloadList = PublishSubject.create<ChapterDownloadList>()
    val downloadErrors = PublishSubject.create<Pair<Int, String?>>()
    var chapterIds = BehaviorSubject.create<List<Int>>()
    val bookInfoSubject = PublishSubject.create<Download>()
    val downloadBookListSubject = PublishSubject.create<List<Download>>()
    /**
     * The list is replaced as a whole on each successful chapter-list load, and subscribeChapters
     * and isChaptersDownloaded index into it.
     */
    val chapterIdList = ArrayList<Int>()
    /**
     * prepare fills this from the repository's downloaded chapters before any batch is marked.
     */
    val downloadedChapterIds = ArrayList<Int>()
    val downloadedBooks = ArrayList<Download>()
    init {
        prepare()
    }

    /** The book's chapter ids in catalogue order. */
    val chapters: List<Int> get() = chapterIdList

    /** This book's row in the download table, when it has one. */
    val downloadingTask: Download? get() = downloadBookInfo

    /** Books whose download has not finished. */
    val waitingTasks: List<Download> get() = downloadedBooks

    /** Loads the book, its chapters and the download list again (the error view's retry). */
    fun initChapters() = prepare()

    /**
     * Buys count chapters from beginChapterId on (every remaining chapter when count is -1).
     * Success is told through balanceUpdates, a failure through chapterErrors.
     */
    fun subscribeChapters(count: Int, beginChapterId: Int) {
        // indexOf gives -1 for an unknown id, and coerceAtLeast turns that into 0, so the purchase
        // then starts at the first chapter. Example: with ids [10,11,12,13] and begin 11, a count
        // of 2 gives [11,12] and a count of -1 gives [11,12,13].
        val from = chapterIdList.drop(chapterIdList.indexOf(beginChapterId).coerceAtLeast(0))
        val ids = if (count < 0) from else from.take(count)
        disposables.add(bookRepository.addBookToShelf(bookId, ids.toIntArray())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(ViewModelNotifyTask(this, 0)) { SubscribeChaptersDisposable2(this).invoke(it) })
    }

    private fun observerBalanceAction() {
        // Actions less than 300 ms apart collapse into one refresh. The download list is fetched
        // first, and getDownloadList emits it; then the user info is fetched. Errors from either
        // request become completion, so one failed request does not end the stream.
        disposables
                .add(balanceActions
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .flatMapMaybe { getDownloadList().toMaybe().onErrorComplete() }
                        .flatMapCompletable {
                            userRepository.fetchUserInfo().ignoreElement().onErrorComplete()
                        }
                        .subscribe())
    }
    private fun observerDownloadBookInfo(){
        disposables.add(bookRepository.rxDownloadBookInfo(bookId)
            .doOnNext {
                // The row is cached so that downloadingTask returns the latest one without
                // subscribing.
                downloadBookInfo = it
                bookInfoSubject.onNext(it)
            }
            .subscribe())
    }
    private fun observerDownloadBookList(){
        disposables.add(bookRepository.rxDownloadList()
            .doOnNext {
                downloadedBooks.clear()
                // Only rows with a non-zero state are kept for waitingTasks, while the subject
                // still receives the full list.
                downloadedBooks.addAll(it.filter { it.downloadState != 0})
                downloadBookListSubject.onNext(it)
            }
            .subscribe())
    }
    private fun requestUserInfo() {
        // The current-user stream is relayed into a BehaviorSubject, so late subscribers still get
        // the last user.
        disposables
                .add(userRepository
                        .observeCurrentUser()
                        .doOnNext { userInfo.onNext(it) }
                        .subscribe())
    }
    fun getChapterIds(refresh:Boolean, downloadList: ChapterDownloadList?): Single<List<Int>> {
        return bookRepository
            .getBookChapterList(bookId,refresh)
            .map { chapters ->
                chapters.map { it.id }
            }.doOnSuccess {
                if(chapterIdList.isNotEmpty()) chapterIdList.clear()
                chapterIdList.addAll(it)
                chapterIds.onNext(it)
                // Only the refresh path marks batches and starts the observers here; prepare does
                // both itself when the lists already agree.
                if(refresh){
                    downloadList?.let {
                        it.chapters.forEach { item ->
                            item.selected = isChaptersDownloaded(item.chapterNum, item.chapterId)
                        }
                        this@DownloadViewModel.downloadList.onNext(it)
                    }
                    requestUserInfo()
                    observerBalanceAction()
                    observerDownloadBookInfo()
                    observerDownloadBookList()
                }
            }
    }
    fun getDownloadList(): Single<ChapterDownloadList> {
        // Errors go out on downloadErrors but are still passed downstream, so each caller must
        // handle them as well.
        return bookRepository.getListChapterDownload(bookId, chapterId)
            .doOnSuccess {
                downloadList.onNext(it)
            }
            .doOnError {
                downloadErrors.onNext(it.asApiErrors.code to it.asApiErrors.desc)
            }
    }
    // True when every chapter of the range ending at endChapterId has been downloaded
    fun isChaptersDownloaded(startIndex: Int, endChapterId: Int): Boolean {
        // Example: with chapterIdList [5,6,7,8,9], startIndex 2 and endChapterId 8, endPos is 4
        // and subList(2,4) is [7,8]. startIndex therefore acts as the number of chapters ending at
        // endChapterId.
        val startPos = if (startIndex < 0) chapterIdList.size else startIndex
        // If startIndex is negative or endChapterId is not in the list, endPos equals startPos, so
        // the range starts at index 0.
        val endPos = if (startIndex >= 0 && chapterIdList.contains(endChapterId)) chapterIdList.indexOfFirst { it == endChapterId } + 1 else startPos
        val list=chapterIdList.subList(endPos - startPos, endPos)
        for (chapterIdValue in list) {
            if(chapterIdValue !in downloadedChapterIds) return false
        }
        return true
    }
    fun prepare() {
        val bookDisposable = bookRepository.getBook(bookId, false).doOnSuccess {
            book = it
        }.doOnError { downloadErrors.onNext(it.asApiErrors.code to it.asApiErrors.desc) }
        val chapterList = getChapterIds(refresh = false,downloadList = null)
            .doOnError { downloadErrors.onNext(it.asApiErrors.code to it.asApiErrors.desc) }
        val listDisposable = getDownloadList()
        // Zip waits for all three requests, and the combiner refreshes downloadedChapterIds before
        // any batch is marked. The flag in the pair is true when the first batch starts at the
        // first chapter id, which means the chapter list loaded without refresh agrees with the
        // download list.
        val disposable = Single
                .zip(bookDisposable, chapterList, listDisposable) { _, list, downloadList ->
                    if(downloadedChapterIds.isNotEmpty()) downloadedChapterIds.clear()
                    downloadedChapterIds.addAll(bookRepository.getDownloadedChapters(bookId))
                    downloadList to (downloadList.chapters[0].chapterId == list.first())
                }
                .doOnSuccess {
                    // When the lists differ, the chapter list is loaded again with refresh true.
                    // getChapterIds then marks the batches, emits the list and starts the
                    // observers in place of the steps below.
                    if(!it.second){
                        disposables.add(getChapterIds(true,it.first).subscribe({ }, { downloadErrors.onNext(it.asApiErrors.code to it.asApiErrors.desc) }))
                        return@doOnSuccess
                    }
                    it.first.chapters.forEach { item ->
                        item.selected = isChaptersDownloaded(item.chapterNum, item.chapterId)
                    }
                    downloadList.onNext(it.first)
                    requestUserInfo()
                    observerBalanceAction()
                    observerDownloadBookInfo()
                    observerDownloadBookList()
                }
                .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes every subscription but leaves the container usable.
        disposables.clear()
    }

    /**
     * The factory passes both ids into the ViewModel, and a request for any class that
     * DownloadViewModel cannot be assigned to throws IllegalArgumentException.
     */
    class DownloadViewModelFactory(private val bookId: Int,private val chapterId: Int): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>):T{
            if(!modelClass.isAssignableFrom(DownloadViewModel::class.java)) throw IllegalArgumentException("No such ViewModel.")
            return DownloadViewModel(bookId,chapterId) as T
        }
    }
}
