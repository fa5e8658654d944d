package com.elritix.data

import app.framework.common.ui.library.ReadPositionTask
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.cache.CacheClient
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
import model.BookFreeInfo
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
import app.model.ScoreInfo
import app.model.TortBookInfo
import model.UserVipOwnerModel
import app.data.api.BookApi
import java.util.TreeSet
import kotlin.math.min

/**
 * Implements BookApi by combining the remote provider, the local database and the key-value cache.
 * Local data is keyed by the user id from session.getBalance().
 */
class BookDataRepository(private val session: CoreStore) : BookApi {

    private val cacheExpireMillis: Long = 1800000L

    private val cachedChapterIdsKey = "cached_chapter_ids"

    fun getCachedChapterIds(
        bookId: Int
    ): ya.e_2<Set<String>> {
        // The TreeSet orders the ids as strings, so "10" sorts before "9". Null keys from the
        // chapter store give an empty set.
        return RxStore.observe(cachedChapterIdsKey) {
            val keys = (session.cache.client as CacheClient).chapterStore(bookId).allKeys()
            val comparables: Array<String> = keys ?: arrayOf()
            val set = TreeSet<String>()
            comparables.toCollection(set)
        }
    }

    override fun getBookShelf(
        bookId: Int,
        updateCheck: Boolean
    ): ya.s_2<Book> {
        return ya.s_2.d(BookShelfCallable(this, bookId, updateCheck, 0)).t(io.reactivex.schedulers.Schedulers.io())
    }

    override fun getBookBatchShelf(ids: IntArray, updateCheck: Boolean): ya.s_2<List<Int>> {
        // The fetched books are saved to the shelf first. The returned ids keep the order of the
        // remote list.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(session.remoteProvider.getBookBatch(ids)) { list ->
            session.localProvider.updateShelfBooks(list.map { kotlin.jvm.internal.m_2.S(it) }, updateCheck)
        }
        return io.reactivex.internal.operators.single.SingleMap(saved) { list -> list.map { it.id } }
            .c(SingleErrorResolver.INSTANCE)
    }

    override fun getBookAndExtension(bookId: Int): ya.s_2<BookAndExtension> {
        // The local read record is looked up for the current user and attached to the fetched
        // book.
        return getBookShelf(bookId).m {
            BookAndExtension(
                it, kotlin.jvm.internal.m_2.K(
                    session.localProvider.getReadRecord(session.getBalance(), bookId)
                )
            )
        }
    }

    override fun getBookHistorys(): ya.e_2<List<BookAndExtension>> {
        return io.reactivex.internal.operators.flowable.FlowableMap(
            session.localProvider.dbHolder.database.bookHistoryDao().observeAll(session.getBalance())
        ) { list -> list.map { it.toDomain() } }
    }

    override fun cancelBook(bookId: Int): ya.a_2 {
        return io.reactivex.internal.operators.completable.CompletableFromSingle(
            session.remoteProvider.api.subscribeChapterBatch(
                ChapterBatchModel(bookId, intArrayOf(1), true)
            )
        ).f(CancelBookTask(this, bookId)).e()
    }

    override fun postBookScore(bookId: Int, score: Int): ya.s_2<Any> {
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.postBookScore(bookId, 0, score)
        ) { it.toDomain() }
    }

    /**
     * Only the cached book and chapter stores for this book are cleared here. Database rows are
     * not touched.
     */
    override fun removeBook(bookId: Int) {
        (session.cache.client as CacheClient).bookStore(bookId).clearAll()
        (session.cache.client as CacheClient).chapterStore(bookId).clearAll()
    }

    override fun getBookRewardRanking(bookId: Int): ya.s_2<FanRanksList> {
        return session.remoteProvider.api.getBookRewardRanking(
            bookId,
            20
        ).m { it.toDomain() }
    }

    override fun getReadLog(bookId: Int): ya.s_2<ReadLog> {
        return session.remoteProvider.api.getReadLog(bookId)
            .c(SingleErrorResolver.INSTANCE)
            .m { it.toDomain() }
    }

    override fun getLasePageBookInfo(bookId: Int): ya.s_2<LastPageBookInfo> {
        return session.remoteProvider.getLastPageBookInfo(bookId)
            .c(SingleErrorResolver.INSTANCE)
            .m { it.toDomain() }
    }

    override fun markBookRead(bookId: Int) {
        val localProvider = session.localProvider
        val userId = session.getBalance()
        localProvider.localUnlockLoadmoreRecord(
            userId, bookId, -1, -1
        )
        localProvider.dbHolder.database.libraryDao().markRead(userId, bookId)
    }

    override fun comment(
        bookId: Int,
        chapterId: Int,
        content: String,
        type1: Int,
        scoreType: Int?
    ) {
        io.reactivex.internal.operators.completable.CompletableFromAction(ChapterBatchSubmitter(
            this,
            bookId,
            chapterId,
            content,
            type1,
            scoreType
        ))
            .l(io.reactivex.schedulers.Schedulers.io()).j()
    }

    override fun removeFromShelf(bookId: Int, chapterId: Int): ya.a_2 {
        return io.reactivex.internal.operators.completable.CompletableFromSingle(
            session.remoteProvider.api.removeFromShelf(bookId, chapterId)
        )
            .e()
            .f(ShelfRemovedAction(this, 1))
    }

    override fun clearCache() {
        // Only the history-op rows of the current user are cleared.
        session.localProvider.dbHolder.database.historyOpDao().clear(
            session.getBalance()
        )
    }

    override fun addBookToShelf(bookId: Int, chapterIds: IntArray): ya.a_2 {
        return io.reactivex.internal.operators.completable.CompletableFromSingle(
            session.remoteProvider.api.subscribeChapterBatch(
                ChapterBatchModel(bookId, chapterIds, true, 1)
            )
        ).f(ChapterBatchSubscribedAction(this, bookId, chapterIds)).e()
    }

    override fun searchBookScore(bookId: Int): ya.s_2<ScoreInfo> {
        return session.remoteProvider.api.searchBookScore(bookId).m { it.toDomain() }
    }

    override fun saveReadingProgress(
        bookId: Int, chapterId: Int, itemsMap: Map<String, Int>
    ): ya.a_2 {
        return io.reactivex.internal.operators.completable.CompletableFromAction(
            ReadPositionTask(
                this, bookId, chapterId, itemsMap
            )
        ).l(io.reactivex.schedulers.Schedulers.io())
    }

    override fun rewardTopThree(bookId: Int): ya.s_2<RewardTopThree> {
        return session.remoteProvider.api.rewardTopThree(
            bookId
        ).m { it.toDomain() }
    }

    override fun getReportInfo(bookId: Int): ya.s_2<List<TortBookInfo>> {
        return session.remoteProvider.api.getReportInfo(bookId).m { list -> list.map { it.toDomain() } }
    }

    override fun getBookRewardList(bookId: Int, chapterId: Int): ya.s_2<Any> {
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.getBookRewardList(bookId, 1, 15, chapterId)
        ) { it.toDomain() }
    }

    override fun setBookFavorite(bookId: Int, favorite: Boolean) {
        val userId = session.getBalance()
        val libraryDao = session.localProvider.dbHolder.database.libraryDao()
        // The explicit Unit keeps the let result non-null. That way the elvis branch inserts a new
        // library row only when none exists for this user and book.
        libraryDao.get(userId, bookId)?.let {
            libraryDao.updateFavorite(userId, bookId, favorite)
            Unit
        } ?: libraryDao.insert(
            BookLibraryEntity(
                id = bookId, userId = userId, favored = favorite
            )
        )
    }

    override fun saveBookSettings(
        bookId: Int, chapterId: Int, autoPay: Boolean, strict: Boolean, notify: Boolean
    ): ya.s_2<Any> {
        return io.reactivex.internal.operators.single.a_2(
            TryUnlockChapterCallable(
                this, bookId, chapterId, strict, autoPay, notify
            )
        )
            .t(io.reactivex.schedulers.Schedulers.io()).c(SingleErrorResolver.INSTANCE)
    }

    override fun getDedicatedCouponInfo(bookId: Int): ya.s_2<UserVipOwnerModel> {
        return session.remoteProvider.getDedicatedCouponInfo(bookId)
            .m { it.toDomain() }
    }

    override fun getBookReadRecords(bookId: Int, chapterId: Int): ya.s_2<Map<String, Int>> {
        return ya.s_2.d(ReadRecordsCallable(this, bookId, chapterId))
            .t(io.reactivex.schedulers.Schedulers.io()).c(SingleErrorResolver.INSTANCE)
    }

    override fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray): ya.s_2<BatchSubscribeInfo> {
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.getBatchSubscribeInfo(ChapterBatchModel(bookId, chapterIds))
        ) { it.toDomain() }.c(SingleErrorResolver.INSTANCE)
    }

    override fun getDedicatedCouponPrize(bookId: Int, limit: Int): ya.s_2<Message> {
        return session.remoteProvider.api.getDedicatedCouponPrize(bookId, limit)
            .c(SingleErrorResolver.INSTANCE)
            .m { it.toDomain() }
    }

    override fun unlockBook(bookId: Int) {
        // The stored download list is emptied before the download row is removed, so
        // getDownloadedChapters returns an empty list afterwards.
        saveDownloadChapters(bookId, listOf())
        session.localProvider.dbHolder.database.downloadDao().delete(bookId, session.getBalance())
    }

    override fun pinBook(bookId: Int): ya.a_2 {
        return ya.a_2.h(
            BookPinCallable(this, bookId)
        ).l(io.reactivex.schedulers.Schedulers.io())
    }

    override fun getBookList(bookId: Int): ya.e_2<ChapterDiscount> {
        return io.reactivex.internal.operators.flowable.d_2(
            BookListFlowable(
                this, bookId
            )
        ).l(io.reactivex.schedulers.Schedulers.io())
    }

    override fun getBookFreeInfo(bookId: Int): ya.s_2<BookFreeInfo> {
        return session.remoteProvider.api.getBookFreeInfo(bookId)
            .m { it.toDomain() }
            .c(SingleErrorResolver.INSTANCE)
    }

    override fun isNewBook2(bookId: Int): ya.s_2<NewBook> {
        return session.remoteProvider.api.getNewBookState(bookId).m { it.toDomain() }
    }

    override fun deleteBookRecord(bookId: Int) {
        session.localProvider.dbHolder.database.bookRecordDao().delete(bookId, session.getBalance())
    }

    override fun getChapterList(bookId: Int, refresh: Boolean): ya.s_2<List<Chapter>> {
        return ya.s_2.d(ChapterListCallable(this, bookId, refresh)).t(io.reactivex.schedulers.Schedulers.io())
    }

    override fun pullCloudHistory(query: String, limit: Int, kind: String): ya.s_2<Set<Int>> {
        return session.remoteProvider.api.pullCloudHistory(query, limit, kind)
            .c(SingleErrorResolver.INSTANCE)
            .m { list ->
                val localProvider = session.localProvider
                val logs = list.data.map { model ->
                    ReadLogEntity(
                        model.bookId,
                        model.bookName,
                        model.chapterId,
                        model.chapterTitle,
                        model.chapterPosition,
                        model.readTime,
                        model.updateTime,
                        model.cover?.let { kotlin.jvm.internal.m_2.V(it) },
                        model.bookStatus
                    )
                }
                // getBalance() serves as the user id for every local read and write in this class.
                val userId = session.getBalance()
                // Filled by the transaction with the ids of the synced books
                val bookIds = LinkedHashSet<Int>()
                // All synced logs are written in one transaction, so a failure leaves none of them
                // applied. The logs are mapped before the transaction starts.
                localProvider.dbHolder.database.runInTransaction(
                    SyncReadingRecordsTask(localProvider, logs, userId, bookIds)
                )
                bookIds
            }
    }

    override fun getSubscriptionChapterIds(bookId: Int): ya.s_2<ChapterDiscount> {
        // Without a signed-in user an empty subscription is returned
        if (session.getBalance() <= 0) {
            return ya.s_2.l(ModelMapper.toChapterDiscount(BookSubscriptionModel()))
        }
        // The subscription state is saved locally before mapping. A whole-book subscription is
        // stored as such, and otherwise only the listed chapter ids are stored.
        return session.remoteProvider.api.getBookSubscription(bookId, true)
            .c(SingleErrorResolver.INSTANCE)
            .g { model ->
                if (model.isWholeSubscription) {
                    session.localProvider.saveWholeBookSubscription(session.getBalance(), bookId)
                } else {
                    session.localProvider.saveChapterSubscription(session.getBalance(), bookId, model.chapterIds)
                }
            }
            .m { ModelMapper.toChapterDiscount(it) }
    }

    fun fetchChapterBatch(
        bookId: Int, chapterIds: Int, withRecords: Boolean, orderWithMark: Boolean
    ): ya.s_2<Any> {
        return io.reactivex.internal.operators.single.a_2(
            ChapterFetchCallable(
                this, bookId, chapterIds, withRecords, orderWithMark
            )
        )
            .t(io.reactivex.schedulers.Schedulers.io())
            .c(SingleErrorResolver.INSTANCE)
    }

    fun saveCloudHistory(bookId: List<String>): ya.s_2<Message> {
        bookId.toString()
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            session.remoteProvider.api.saveCloudHistory(
                HistoryCloudSave(
                    bookId.toTypedArray()
                )
            )
        ) { bookId.toString() }
        return io.reactivex.internal.operators.single.SingleMap(saved) { it.toDomain() }
    }

    fun deleteCloudHistory(bookId: List<String>): ya.s_2<Message> {
        return io.reactivex.internal.operators.single.SingleMap(
            session.remoteProvider.api.deleteCloudHistory(
                HistoryCloudDelete(
                    bookId.toTypedArray()
                )
            )
        ) { it.toDomain() }
    }

    fun reportReadingTime(
        userId: Int, date: Int, force: Boolean
    ): ya.s_2<Score> {
        return ya.s_2.d(
            ReportReadingTimeCallable(
                this, userId, date, force
            )
        )
            .t(io.reactivex.schedulers.Schedulers.io()).c(SingleErrorResolver.INSTANCE)
            .g {
                // Rows for this date are deleted both for user 0 (stored when signed out, see
                // updateReadingTime) and for userId, so neither is counted again.
                session.localProvider.dbHolder.database.readingTimeDao().apply {
                    delete(0, date)
                    delete(userId, date)
                }
            }
            .m { it.toDomain() }
    }

    fun getDownloadShelfBooks(): List<HistoryOp> {
        return session.localProvider.dbHolder.database.historyOpDao().list(session.getBalance())
            .distinctBy {
                it.bookId
            }.map {
                HistoryOp(it.id ?: 0L, it.bookId, it.chapterId, it.readTime)
            }
    }

    fun saveDownloadChapters(bookId: Int, chapters: List<Int>) {
        val moshi = (session.cache.client as CacheClient).moshi()
        // The key is scoped by user and book, as "download_chapters:<userId>_<bookId>", so each
        // signed-in user keeps separate download lists.
        session.cache.putString(
            "download_chapters:${session.getBalance()}_${bookId}",
            com.facebook.internal.f_2.g(moshi, Int::class.javaObjectType, chapters.map { it })
        )
    }

    fun getDownloadedChapters(bookId: Int): List<Int> {
        return session.cache.getString(
            "download_chapters:${session.getBalance()}_${bookId}", ""
        ).run {
            // A missing or blank entry returns an empty list without parsing. A parse result of
            // null also falls back to an empty list.
            if (isBlank()) {
                return listOf()
            }
            com.facebook.internal.f_2.d(
                (session.cache.client as CacheClient).moshi(), Int::class.javaObjectType, this
            )
        }?.map {
            it
        } ?: listOf<Int>()
    }

    fun getListChapterDownload(page: Int, limit: Int?): ya.s_2<ChapterDownloadList> {
        return session.remoteProvider.api.getListChapterDownload(page, limit)
            .m { it.toDomain() }
    }

    override fun updateBookOrder(chapterIds: Int, order: Int) {
        session.localProvider.dbHolder.database.autoSubscribeDao()
            .insert(AutoSubscribe(chapterIds, order, false, session.getBalance()))
    }

    fun updateReadingTime(date: Int, duration: Int) {
        val level = session.localProvider.level()
        // With no level, the time is stored under user 0, so reading done while signed out is
        // still kept.
        val userId = level?.id ?: 0
        // The counted time is capped by the seconds elapsed since date, which is an epoch-seconds
        // start time and also the row key. For example, with date 600 seconds ago and duration
        // 900, only 600 is recorded. A date in the future gives a negative value.
        val time = min(duration, ((System.currentTimeMillis() / 1000) - date).toInt())
        val readRecordDao = session.localProvider.dbHolder.database.readingTimeDao()
        // A new row starts both counters at time. An existing row adds time to both
        // currentTimeStamp and reportTime, so repeated calls for the same date accumulate.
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
        val userId = session.getBalance()
        // The cleanup runs as one transaction for the current user.
        localProvider.dbHolder.database.runInTransaction(CleanupFolderBooksTask(localProvider, userId))
    }

    fun rxDownloadBookInfo(bookId: Int): ya.e_2<Download> {
        return session.localProvider.dbHolder.database.downloadDao().observe(bookId, session.getBalance())
            .e { it.toDomain() }
    }

    fun updateReadProgress(
        chapterIds: Int,
        userId: Int,
        firstOffset: Int,
        isLaunched: Int
    ) {
        session.localProvider.updateReadProgress(
            chapterIds, session.getBalance(), userId, firstOffset, isLaunched
        )
    }

    fun rxDownloadList(): ya.e_2<List<Download>> {
        return session.localProvider.dbHolder.database.downloadDao()
            .observeAll(session.getBalance()).e { list -> list.map { it.toDomain() } }
    }
}
