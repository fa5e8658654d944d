/*
 * Declares book operations in three RxJava styles. A Single gives one result, a Completable only
 * succeeds or fails, and getBookList and getBookHistory return Flowables that may emit many times.
 * Methods without a declared return type, such as deleteDownload, markBookRead and
 * updateReadProgress, return Unit, so callers get no completion or error signal from them.
 */
package app.data.api

import app.model.Book
import app.model.BookAndExtension
import app.model.BatchSubscribeInfo
import app.model.Chapter
import app.model.ChapterDiscount
import app.model.DedicatedData
import app.model.FanRanksList
import app.model.LastPageBookInfo
import app.model.Message as Message2
import app.model.NewBook
import app.model.PromptInfo
import app.model.ReadLog
import app.model.RewardTopThree
import app.model.Score
import app.model.TortBookInfo
import io.reactivex.Flowable
import io.reactivex.Completable
import io.reactivex.Single

interface BookApi {
    /**
     * counts maps String keys to Int values, and getParagraphComments returns a map of the same
     * shape for a book and chapter.
     */
    fun saveParagraphComments(bookId: Int, chapterId: Int, counts: Map<String, Int>) : Completable
    /**
     * isVip defaults to true, so callers must pass false explicitly to get the other case.
     */
    fun getBookIdsByIds(bookIds: IntArray, isVip: Boolean = true): Single<List<Int>>
    fun getUserScore(bookId: Int): Single<Score>
    fun postBookReward(bookId: Int, prizeId: Int): Completable
    fun getBookLastReward(eventId: Int,prizeId:Int): Single<Message2>
    fun deleteDownload(bookId:Int)
    fun updateShelfSort(bookId: Int):Completable
    fun cancelBook( id:Int):Completable
    /**
     * Returns Single<*>, so callers must cast the value. offset is an Int here, while
     * pullReadHistory takes a String offset.
     */
    fun getRewardHistory(bookId: Int, offset: Int): Single<*>
    fun getDedicatedCoupon(bookId: Int): Single<DedicatedData>
    fun getLastPageBookInfo(bookId: Int): Single<LastPageBookInfo>
    /**
     * forceRefresh defaults to false when callers pass only bookId.
     */
    fun getBook(bookId: Int,forceRefresh: Boolean = false): Single<Book>

    /**
     * Every parameter has a default: offset is "0", limit is 50 and section is null. Returns a
     * Set, so ids come back without duplicates.
     */
    fun pullReadHistory(offset: String = "0", limit: Int = 50, section: String? = null):Single<Set<Int>>
    fun updateBookOrder(bookId: Int, authorId: Int)
    fun getNewBook(bookId: Int): Single<NewBook>
    fun getTortBookInfo(bookId:Int):Single<List<TortBookInfo>>
    fun getRewardTopThree(bookId: Int): Single<RewardTopThree>
    /**
     * chapterIndex may be null; there is no return value, so callers get no completion or error
     * signal.
     */
    fun saveReadingProgress(bookId:Int, chapterId: Int,chapterTitle:String,position:Int,chapterIndex: Int?)
    fun getBookInfo(bookId: Int): Single<BookAndExtension>
    fun getFanRanks(bookId: Int): Single<FanRanksList>
    /**
     * Emits ChapterDiscount values as a Flowable, while getBookSource gives one ChapterDiscount in
     * a Single.
     */
    fun getBookList(bookId: Int): Flowable<ChapterDiscount>
    fun getBookSummary(bookId: Int): Single<PromptInfo>
    fun clearBookHistory(bookId: Int)
    fun markBookRead(bookId: Int)
    /**
     * refresh has no default, unlike getBook's forceRefresh, so every caller must choose it.
     */
    fun getBookChapterList(bookId: Int,refresh: Boolean): Single<List<Chapter>>
    fun getBookHistory(): Flowable<List<BookAndExtension>>
    fun getBookReadLog(bookId: Int): Single<ReadLog>
    fun getBookSource(bookId: Int): Single<ChapterDiscount>
    fun setBookFavorite(bookId: Int,isFavorite: Boolean)
    fun addBookToShelf(item1: Int, item2: IntArray):Completable
    fun clearBookCache(bookId:Int)
    fun getParagraphComments(bookId: Int,chapterId: Int): Single<Map<String,Int>>
    fun getBookDownloads(bookId: Int,chapterIds: IntArray): Single<BatchSubscribeInfo>
    fun clearHistoryOps()
    fun scoreBook(bookId: Int,score:Int):Single<*>
    /**
     * The three Booleans in a row are positional, so named arguments help avoid swapping
     * orientation, keepScreenOn and syncProgress.
     */
    fun saveBookSettings(bookId: Int, chapterNo: Int, orientation: Boolean, keepScreenOn: Boolean, syncProgress: Boolean):Single<*>
    /**
     * type defaults to 0, so three-argument calls get that value.
     */
    fun updateReadProgress(bookId: Int, chapterId: Int, progress: Int, type: Int = 0)
}
