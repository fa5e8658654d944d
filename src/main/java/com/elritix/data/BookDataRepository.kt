/*
 * Serves the book API by combining three sources: remote calls through session.remoteProvider,
 * database rows through session.localProvider.dbHolder, and key-value entries through
 * session.cache. Most network reads are mapped into app models, and many pass through
 * singleErrorResolver(). Several writes persist locally only in doOnSuccess or doOnComplete, so
 * local state changes only after the server accepts the request. Heavier work is wrapped in
 * Single.defer, Flowable.defer or Completable.fromAction with subscribeOn(Schedulers.io()), so
 * nothing runs until the caller subscribes. Local rows are scoped by session.currentUserId, except
 * reading-time rows, which may be stored under user 0.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.database.CleanupFolderBooksTask
import com.elritix.data.database.SyncReadingRecordsTask
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.book.entity.AutoSubscribe
import app.book.entity.BookLibraryEntity
import app.book.entity.CloudReadLog
import entity.ReadLogEntity
import mapper.ModelMapper
import app.model.BatchSubscribeInfo
import app.model.Book
import app.model.BookAndExtension
import app.model.PromptInfo
import app.model.Chapter
import app.model.ChapterDiscount
import app.model.ChapterDownloadList
import app.model.Download
import app.model.FanRanksList
import app.model.HistoryOp
import app.model.LastPageBookInfo
import app.model.Message
import app.model.NewBook
import app.model.ReadLog
import app.model.RewardTopThree
import app.model.Score
import app.model.BookReward
import app.model.DedicatedData
import app.model.FinishMessage
import app.model.TortBookInfo
import app.data.api.BookApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.TreeSet
import kotlin.math.min

/**
 * Implements BookApi by combining the remote provider, the local database and the key-value cache.
 * Local data is keyed by the user id from session.currentUserId.
 */
class BookDataRepository(@JvmField val session: CoreStore) : BookApi {

    /**
     * 1,800,000 ms equals 30 minutes.
     */
    @JvmField
    val cacheExpireMillis: Long = 1800000L

    /**
     * The key under which getCachedChapterIds registers its flowable with RxStore.
     */
    val cachedChapterIdsKey = "cached_chapter_ids"

    /**
     * Emits the keys stored in the book's chapter cache, which is the same store that
     * clearBookCache empties.
     */
    fun getCachedChapterIds(
        bookId: Int
    ): Flowable<Set<String>> {
        // The cast is unchecked because createFlowable is not typed to Set<String>. The lambda's
        // last expression, the filled TreeSet, is what gets emitted.
        @Suppress("UNCHECKED_CAST")
        return RxStore.createFlowable(cachedChapterIdsKey) {
            val keys = session.cache.client.openChapter(bookId).allKeys()
            // A null key array from allKeys() becomes an empty array, so the set is empty rather
            // than the call failing.
            val comparables: Array<String> = keys ?: arrayOf()
            // A TreeSet keeps the keys sorted as strings, so "10" comes before "9", and duplicate
            // keys collapse into one entry.
            val set = TreeSet<String>()
            comparables.toCollection(set)
        } as Flowable<Set<String>>
    }

    override fun getBook(
        bookId: Int,
        updateCheck: Boolean
    ): Single<Book> {
        // The defer runs BookFetchCallable only when the Single is subscribed, and subscribeOn
        // moves that work to the io scheduler. Each subscription therefore builds its own fetch.
        return Single.defer(BookFetchCallable(this, bookId, updateCheck, 0) as java.util.concurrent.Callable<Single<Book>>).subscribeOn(Schedulers.io())
    }

    /**
     * The isVip flag arrives in getBookBatchShelf as updateCheck and is handed unchanged to
     * updateShelfBooks.
     */
    override fun getBookIdsByIds(bookIds: IntArray, isVip: Boolean): Single<List<Int>> = getBookBatchShelf(bookIds, isVip)

    fun getBookBatchShelf(ids: IntArray, updateCheck: Boolean): Single<List<Int>> {
        // The shelf rows are written in a success side effect, before the list is reduced to ids.
        // A failed batch request therefore leaves the local shelf untouched.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(session.remoteProvider.getBookBatch(ids)) { list ->
            session.localProvider.updateShelfBooks(list.map { kotlin.jvm.internal.m_2.S(it) }, updateCheck)
        }
        // The caller receives only the ids, in the order the remote list returned them. Errors
        // from the request, the shelf write or this map all pass through singleErrorResolver.
        return io.reactivex.internal.operators.single.SingleMap(saved) { list -> list.map { it.id } }
            .compose(singleErrorResolver())
    }

    override fun getBookInfo(bookId: Int): Single<BookAndExtension> = getBookAndExtension(bookId)

    fun getBookAndExtension(bookId: Int): Single<BookAndExtension> {
        // The read record is fetched synchronously inside map, on the thread that delivers the
        // book, which is the io thread from getBook's subscribeOn.
        return getBook(bookId).map {
            BookAndExtension(
                it, kotlin.jvm.internal.m_2.K(
                    session.localProvider.getReadRecord(session.currentUserId, bookId)
                )
            )
        }
    }

    override fun getBookHistory(): Flowable<List<BookAndExtension>> = getBookHistorys()

    fun getBookHistorys(): Flowable<List<BookAndExtension>> {
        // Each emission of the history DAO's observable is run through BookHistoryMapper, so the
        // flowable updates whenever the observed rows change.
        return io.reactivex.internal.operators.flowable.FlowableMap(
            session.localProvider.dbHolder.database.bookHistoryDao().observeAll(session.currentUserId)
        ) { list -> BookHistoryMapper(list) }
    }

    override fun cancelBook(bookId: Int): Completable {
        // The remote batch call must succeed before DeleteBookTask runs. On failure the
        // Completable errors and the local book data stays.
        return io.reactivex.internal.operators.completable.CompletableFromSingle(
            session.remoteProvider.api.postNewBatchBooks(
                ChapterBatchModel(bookId, intArrayOf(1), true)
            )
        ).doOnComplete(DeleteBookTask(this, bookId))
    }

    override fun scoreBook(bookId: Int, score: Int): Single<*> = postBookScore(bookId, score)

    /**
     * The response Message is mapped through PostBookScoreMapper, and no local state changes.
     */
    fun postBookScore(bookId: Int, score: Int): Single<Message> {
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.postBookScore(bookId, 0, score)
        ) { PostBookScoreMapper(it) }
    }

    override fun clearBookCache(bookId: Int) {
        // Both the catalog store and the chapter store are cleared. After this,
        // getCachedChapterIds sees an empty key set.
        session.cache.client.openCatalog(bookId).clearAll()
        session.cache.client.openChapter(bookId).clearAll()
    }

    override fun getFanRanks(bookId: Int): Single<FanRanksList> = getBookRewardRanking(bookId)

    fun getBookRewardRanking(bookId: Int): Single<FanRanksList> {
        return session.remoteProvider.api.getFanRanks(
            bookId,
            20
        ).map(BookRewardRankingMapper)
    }

    override fun getBookReadLog(bookId: Int): Single<ReadLog> = getReadLog(bookId)

    fun getReadLog(bookId: Int): Single<ReadLog> {
        // singleErrorResolver is applied before mapping, so ReadLogMapper only receives values
        // that came through it.
        return session.remoteProvider.api.getReadLog(bookId)
            .compose(singleErrorResolver())
            .map(ReadLogMapper)
    }

    override fun getLastPageBookInfo(bookId: Int): Single<LastPageBookInfo> = getLasePageBookInfo(bookId)

    fun getLasePageBookInfo(bookId: Int): Single<LastPageBookInfo> {
        return session.remoteProvider.getLasePageBookInfo(bookId)
            .compose(singleErrorResolver())
            .map(LastPageBookInfoMapper)
    }

    /**
     * Runs synchronously on the caller's thread. The reading-time record is written first, then
     * the library row is marked read, both for the current user.
     */
    override fun markBookRead(bookId: Int) {
        val localProvider = session.localProvider
        val userId = session.currentUserId
        localProvider.recordReadingTime(
            userId, bookId, -1, -1
        )
        localProvider.dbHolder.database.libraryDao().markRead(userId, bookId)
    }

    override fun saveReadingProgress(bookId: Int, chapterId: Int, chapterTitle: String, position: Int, chapterIndex: Int?) =
        comment(bookId, chapterId, chapterTitle, position, chapterIndex)

    /**
     * Returns at once. The upsert runs later on an io thread through a subscription that the
     * method neither keeps nor returns, so callers cannot wait for it. The arguments of
     * saveReadingProgress arrive here under these names in the same order.
     */
    fun comment(
        bookId: Int,
        chapterId: Int,
        content: String,
        type1: Int,
        scoreType: Int?
    ) {
        io.reactivex.internal.operators.completable.CompletableFromAction(UpsertChapterTask(
            this,
            bookId,
            chapterId,
            content,
            type1,
            scoreType
        ))
            .subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * ClearCacheTask runs only after the reward request completes without error.
     */
    override fun postBookReward(bookId: Int, prizeId: Int): Completable {
        return io.reactivex.internal.operators.completable.CompletableFromSingle(
            session.remoteProvider.api.postBookReward(bookId, prizeId)
        )
            .hide()
            .doOnComplete(ClearCacheTask(this))
    }

    override fun clearHistoryOps() {
        session.localProvider.dbHolder.database.historyOpDao().clear(
            session.currentUserId
        )
    }

    /**
     * DeleteChaptersTask receives the same bookId and chapterIds that were posted, and it runs
     * only after the remote call succeeds.
     */
    override fun addBookToShelf(bookId: Int, chapterIds: IntArray): Completable {
        return io.reactivex.internal.operators.completable.CompletableFromSingle(
            session.remoteProvider.api.postNewBatchBooks(
                ChapterBatchModel(bookId, chapterIds, true, 1)
            )
        ).doOnComplete(DeleteChaptersTask(this, bookId, chapterIds)).hide()
    }

    override fun getUserScore(bookId: Int): Single<Score> = searchBookScore(bookId)

    fun searchBookScore(bookId: Int): Single<Score> {
        return session.remoteProvider.api.getUserScore(bookId).map(SearchBookScoreMapper)
    }

    override fun saveParagraphComments(
        bookId: Int, chapterId: Int, itemsMap: Map<String, Int>
    ): Completable {
        // The saver is built and invoked with itemsMap only when the Completable is subscribed, on
        // the io scheduler.
        return io.reactivex.internal.operators.completable.CompletableFromAction {
            ParagraphCommentsSaver(
                this, bookId, chapterId
            )(itemsMap)
        }.subscribeOn(Schedulers.io())
    }

    override fun getRewardTopThree(bookId: Int): Single<RewardTopThree> = rewardTopThree(bookId)

    fun rewardTopThree(bookId: Int): Single<RewardTopThree> {
        return session.remoteProvider.api.getRewardTopThree(
            bookId
        ).map(RewardTopThreeMapper)
    }

    override fun getTortBookInfo(bookId: Int): Single<List<TortBookInfo>> = getReportInfo(bookId)

    fun getReportInfo(bookId: Int): Single<List<TortBookInfo>> {
        return session.remoteProvider.api.getTortBookInfo(bookId).map(ReportInfoMapper)
    }

    override fun getRewardHistory(bookId: Int, offset: Int): Single<*> = getBookRewardList(bookId, offset)

    /**
     * The value the override passes as offset arrives here as chapterId and is sent as the last
     * request argument.
     */
    fun getBookRewardList(bookId: Int, chapterId: Int): Single<List<BookReward>> {
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.getRewardHistory(bookId, 1, 15, chapterId)
        ) { BookRewardListMapper(it) }
    }

    override fun setBookFavorite(bookId: Int, favorite: Boolean) {
        val userId = session.currentUserId
        val libraryDao = session.localProvider.dbHolder.database.libraryDao()
        // The explicit Unit makes the let block non-null, so the elvis branch, which inserts, runs
        // only when no library row exists. With a row, only its favorite flag is updated.
        libraryDao.get(userId, bookId)?.let {
            libraryDao.updateFavorite(userId, bookId, favorite)
            Unit
        } ?: libraryDao.insert(
            BookLibraryEntity(
                bookId = bookId, uid = userId, favorite = favorite
            )
        )
    }

    override fun saveBookSettings(
        bookId: Int, chapterId: Int, autoPay: Boolean, strict: Boolean, notify: Boolean
    ): Single<*> {
        // TryUnlockChapterCallable receives strict before autoPay, which differs from this
        // method's parameter order. Errors from the deferred work go through singleErrorResolver.
        return Single.defer(
            TryUnlockChapterCallable(
                this, bookId, chapterId, strict, autoPay, notify
            ) as java.util.concurrent.Callable<Single<Any>>
        )
            .subscribeOn(Schedulers.io()).compose(singleErrorResolver())
    }

    override fun getDedicatedCoupon(bookId: Int): Single<DedicatedData> = getDedicatedCouponInfo(bookId)

    fun getDedicatedCouponInfo(bookId: Int): Single<DedicatedData> {
        return session.remoteProvider.getDedicatedCouponInfo(bookId)
            .map(DedicatedCouponInfoMapper)
    }

    override fun getParagraphComments(bookId: Int, chapterId: Int): Single<Map<String, Int>> {
        // The callable is created on each subscription and runs on io, and its errors are resolved
        // like the other deferred reads.
        return Single.defer(ParagraphCommentsCallable(this, bookId, chapterId))
            .subscribeOn(Schedulers.io()).compose(singleErrorResolver())
    }

    override fun getBookDownloads(bookId: Int, chapterIds: IntArray): Single<BatchSubscribeInfo> = getBatchSubscribeInfo(bookId, chapterIds)

    fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray): Single<BatchSubscribeInfo> {
        // The remote batch-read response is converted by GetBatchSubscribeInfoLambda1 before error
        // resolution is applied.
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.postNewBatchRead(ChapterBatchModel(bookId, chapterIds))
        ) { GetBatchSubscribeInfoLambda1(it) }.compose(singleErrorResolver())
    }

    override fun getBookLastReward(eventId: Int, prizeId: Int): Single<Message> = getDedicatedCouponPrize(eventId, prizeId)

    fun getDedicatedCouponPrize(eventId: Int, prizeId: Int): Single<Message> {
        return session.remoteProvider.api.getBookLastReward(eventId, prizeId)
            .compose(singleErrorResolver())
            .map(DedicatedCouponPrizeMapper)
    }

    override fun deleteDownload(bookId: Int) {
        // Order matters: the stored chapter list is overwritten with an empty list first, then the
        // download row is removed. Afterwards getDownloadedChapters returns an empty list for the
        // book.
        saveDownloadChapters(bookId, listOf())
        session.localProvider.dbHolder.database.downloadDao().delete(bookId, session.currentUserId)
    }

    override fun updateShelfSort(bookId: Int): Completable {
        // RefreshBookTask runs only on subscription, on the io scheduler.
        return Completable.fromAction(
            RefreshBookTask(this, bookId)
        ).subscribeOn(Schedulers.io())
    }

    override fun getBookList(bookId: Int): Flowable<ChapterDiscount> {
        // Unlike the Single-based reads, this returns a deferred Flowable from
        // ChapterIdsFetchCallable, with no error resolver applied.
        return Flowable.defer(
            ChapterIdsFetchCallable(
                this, bookId
            ) as java.util.concurrent.Callable<Flowable<ChapterDiscount>>
        ).subscribeOn(Schedulers.io())
    }

    override fun getBookSummary(bookId: Int): Single<PromptInfo> = getBookFreeInfo(bookId)

    fun getBookFreeInfo(bookId: Int): Single<PromptInfo> {
        return session.remoteProvider.api.getBookFreeInfo(bookId)
            .map(BookFreeInfoMapper)
            .compose(singleErrorResolver())
    }

    override fun getNewBook(bookId: Int): Single<NewBook> = isNewBook2(bookId)

    fun isNewBook2(bookId: Int): Single<NewBook> {
        return session.remoteProvider.api.getNewBookCheck(bookId).map(NewBookMapper)
    }

    override fun clearBookHistory(bookId: Int) = deleteBookRecord(bookId)

    fun deleteBookRecord(bookId: Int) {
        session.localProvider.dbHolder.database.bookRecordDao().delete(bookId, session.currentUserId)
    }

    override fun getBookChapterList(bookId: Int, refresh: Boolean): Single<List<Chapter>> = getChapterList(bookId, refresh)

    fun getChapterList(bookId: Int, refresh: Boolean): Single<List<Chapter>> {
        // refresh is passed through to BookCatalogCallable, and the catalog work starts only on
        // subscription.
        return Single.defer(BookCatalogCallable(this, bookId, refresh) as java.util.concurrent.Callable<Single<List<Chapter>>>).subscribeOn(Schedulers.io())
    }

    /**
     * A null section is sent as an empty string.
     */
    override fun pullReadHistory(offset: String, limit: Int, section: String?): Single<Set<Int>> = pullCloudHistory(offset, limit, section ?: "")

    fun pullCloudHistory(offset: String, limit: Int, section: String): Single<Set<Int>> {
        return session.remoteProvider.api.getReadLogPull(offset, limit, section)
            .compose(singleErrorResolver())
            .map { list ->
                val localProvider = session.localProvider
                // Each pulled cloud entry becomes a ReadLogEntity, and the last constructor field
                // is always 0 for pulled logs. A null cover stays null.
                val logs = list.data.map { model ->
                    ReadLogEntity(
                        model.bookId,
                        model.bookName,
                        model.chapterId,
                        model.chapterTitle,
                        model.chapterCode,
                        model.readTime,
                        model.bookUpdate,
                        model.bookCover?.let { kotlin.jvm.internal.m_2.V(it) },
                        0
                    )
                }
                // currentUserId serves as the user id for every local read and write in this class.
                val userId = session.currentUserId
                // Filled by the transaction with the ids of the synced books
                val bookIds = LinkedHashSet<Int>()
                // runInTransaction runs the task synchronously, so bookIds is fully filled before
                // it is returned. If the task throws, the whole sync rolls back and the Single
                // errors.
                localProvider.dbHolder.database.runInTransaction(
                    SyncReadingRecordsTask(localProvider, logs, userId, bookIds)
                )
                // A LinkedHashSet keeps the order in which the task added ids and drops repeats of
                // the same book.
                bookIds
            }
    }

    override fun getBookSource(bookId: Int): Single<ChapterDiscount> = getSubscriptionChapterIds(bookId)

    fun getSubscriptionChapterIds(bookId: Int): Single<ChapterDiscount> {
        // Without a signed-in user an empty subscription is returned
        if (session.currentUserId <= 0) {
            // Returns without any network call or local write.
            return Single.just(ModelMapper.toChapterDiscount(BookSubscriptionModel()))
        }
        return session.remoteProvider.api.getChapterByEventId(bookId, true)
            .compose(singleErrorResolver())
            .doOnSuccess { model ->
                if (model.wholeSubscrpition) {
                    session.localProvider.saveWholeBookSubscription(session.currentUserId, bookId)
                } else {
                    session.localProvider.saveChapterSubscription(session.currentUserId, bookId, model.chapterIds)
                }
            }
            .map { ModelMapper.toChapterDiscount(it) }
    }

    /**
     * Despite its plural name, chapterIds is a single Int, and it is passed with the two flags to
     * ChapterDetailCallable on subscription.
     */
    fun fetchChapterBatch(
        bookId: Int, chapterIds: Int, withRecords: Boolean, orderWithMark: Boolean
    ): Single<Any> {
        return Single.defer(
            ChapterDetailCallable(
                this, bookId, chapterIds, withRecords, orderWithMark
            ) as java.util.concurrent.Callable<Single<Any>>
        )
            .subscribeOn(Schedulers.io())
            .compose(singleErrorResolver())
    }

    fun saveCloudHistory(bookId: List<String>): Single<Message> {
        bookId.toString()
        // The id strings are sent as an array. The success side effect only builds a string and
        // leaves no state behind.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            session.remoteProvider.api.postHistorySave(
                HistoryCloudSave(
                    bookId.toTypedArray()
                )
            )
        ) { bookId.toString() }
        return io.reactivex.internal.operators.single.SingleMap(saved) { SaveCloudHistoryResultMapper(it) }
    }

    fun deleteCloudHistory(bookId: List<String>): Single<Message> {
        // Mirrors saveCloudHistory without the side effect, and its result goes through the same
        // mapper.
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.postHistoryDelete(
                HistoryCloudDelete(
                    bookId.toTypedArray()
                )
            )
        ) { SaveCloudHistoryResultMapper(it) }
    }

    fun reportReadingTime(
        userId: Int, date: Int, force: Boolean
    ): Single<FinishMessage> {
        // The report is built on subscription on io. Error resolution comes before doOnSuccess, so
        // the local rows are deleted only after a successful report.
        return Single.defer(
            ReportReadingTimeCallable(
                this, userId, date, force
            )
        )
            .subscribeOn(Schedulers.io()).compose(singleErrorResolver())
            .doOnSuccess {
                // Rows for user 0 and for userId on this date are both removed, because
                // updateReadingTime stores time under user 0 when no user info is available.
                session.localProvider.dbHolder.database.readingTimeDao().apply {
                    delete(0, date)
                    delete(userId, date)
                }
            }
            .map(ReportReadingTimeMapper)
    }

    fun getDownloadShelfBooks(): List<HistoryOp> {
        // distinctBy keeps the first row per bookId in DAO order. For example, rows (book 5,
        // chapter 1), (book 5, chapter 2) and (book 7, chapter 3) yield two ops, and book 5 keeps
        // chapter 1.
        return session.localProvider.dbHolder.database.historyOpDao().list(session.currentUserId)
            .distinctBy {
                it.bookId
            }.map {
                // A row without an id becomes 0L.
                HistoryOp(it.id ?: 0L, it.bookId, it.chapterId, it.readTime)
            }
    }

    fun saveDownloadChapters(bookId: Int, chapters: List<Int>) {
        // The key combines user and book: user 42 and book 7 give "download_chapters:42_7".
        // getDownloadedChapters and deleteDownload depend on this exact format.
        val moshi = session.cache.client.moshi()
        session.cache.putString(
            "download_chapters:${session.currentUserId}_${bookId}",
            com.facebook.internal.f_2.g(moshi, Int::class.javaObjectType, chapters.map { it })
        )
    }

    /**
     * Sets the book's download row to downloadState (2 downloading, 1 waiting for a retry, 0
     * stopped or done) with count chapters fetched; without a row nothing changes.
     */
    fun updateDownloadState(bookId: Int, downloadState: Int, count: Int) {
        val dao = session.localProvider.dbHolder.database.downloadDao()
        // The elvis returns early, so the method writes nothing when no row exists.
        val download = dao.getDownload(session.currentUserId, bookId) ?: return
        // copy keeps every other field of the row, and only the state and the chapter count
        // change.
        dao.insert(download.copy(downloadState = downloadState, downloadedChapterNum = count))
    }

    /**
     * After a cancel the queued downloads behind it fail with it (one unique work chain), so every
     * unfinished row of the user is set to stopped (0).
     */
    fun cancelDownload() {
        val dao = session.localProvider.dbHolder.database.downloadDao()
        // Rows already at 0 are skipped, so only unfinished downloads are written back.
        dao.getDownloads(session.currentUserId).filter { it.downloadState != 0 }
            .forEach { dao.insert(it.copy(downloadState = 0)) }
    }

    fun getDownloadedChapters(bookId: Int): List<Int> {
        // Reads the key written by saveDownloadChapters, with an empty string as the default when
        // nothing was saved.
        return session.cache.getString(
            "download_chapters:${session.currentUserId}_${bookId}", ""
        ).run {
            if (isBlank()) {
                // This return leaves getDownloadedChapters itself, not only the run block, so
                // blank stored text yields an empty list without decoding.
                return listOf()
            }
            com.facebook.internal.f_2.d(
                session.cache.client.moshi(), Int::class.javaObjectType, this
            )
        }?.map {
            // A null decode result falls through to the elvis and becomes an empty list.
            it
        } ?: listOf<Int>()
    }

    fun getListChapterDownload(page: Int, limit: Int?): Single<ChapterDownloadList> {
        // The limit may be null and is passed to the API unchanged.
        return session.remoteProvider.api.getChapterDownloadList(page, limit)
            .map(ChapterDownloadListMapper)
    }

    override fun updateBookOrder(bookId: Int, chapterId: Int) {
        // Each call inserts a new AutoSubscribe row for the current user, with its boolean field
        // set to false.
        session.localProvider.dbHolder.database.autoSubscribeDao()
            .insert(AutoSubscribe(bookId, chapterId, false, session.currentUserId))
    }

    fun updateReadingTime(date: Int, duration: Int) {
        // Without stored user info, time is recorded under user id 0.
        val level = session.localProvider.getUserInfo()
        val userId = level?.userId ?: 0
        // date is in epoch seconds, and the credited time is capped by the seconds elapsed since
        // then. For example, with date 60 s ago and duration 300, time is 60.
        val time = min(duration, ((System.currentTimeMillis() / 1000) - date).toInt())
        val readRecordDao = session.localProvider.dbHolder.database.readingTimeDao()
        // A new row starts both counters at time. An existing row has time added to both
        // currentTimeStamp and reportTime.
        readRecordDao.get(userId, date).run {
            if (this == null) {
                readRecordDao.insert(
                    CloudReadLog(date, userId, time, time)
                )
            } else readRecordDao.update(
                copy(
                    currentTimeStamp = currentTimeStamp + time,
                    reportTime = reportTime + time
                )
            )
        }
    }

    fun cleanupFolderBooks() {
        val localProvider = session.localProvider
        val userId = session.currentUserId
        // CleanupFolderBooksTask runs synchronously in one transaction, scoped to the current
        // user.
        localProvider.dbHolder.database.runInTransaction(CleanupFolderBooksTask(localProvider, userId))
    }

    fun rxDownloadBookInfo(bookId: Int): Flowable<Download> {
        // Each change to the user's download row for this book is re-emitted through
        // RxDownloadBookInfoMapper.
        return session.localProvider.dbHolder.database.downloadDao().observe(bookId, session.currentUserId)
            .map(RxDownloadBookInfoMapper)
    }

    override fun updateReadProgress(
        chapterIds: Int,
        userId: Int,
        firstOffset: Int,
        isLaunched: Int
    ) {
        // The current session user is passed first, followed by the four arguments in their
        // declared order.
        session.localProvider.updateReadingTime(
            session.currentUserId, chapterIds, userId, firstOffset, isLaunched
        )
    }

    fun rxDownloadList(): Flowable<List<Download>> {
        // The whole list of the current user's downloads is remapped on every change.
        return session.localProvider.dbHolder.database.downloadDao()
            .observeAll(session.currentUserId).map(RxDownloadListMapper)
    }
}
