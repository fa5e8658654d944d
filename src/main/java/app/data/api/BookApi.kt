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
    fun saveReadingProgress(bookId: Int, chapterId: Int, chapterList: Map<String, Int>) : Completable
    /**
     * isVip defaults to true when omitted.
     */
    fun getBookIdsByIds(bookIds: IntArray, isVip: Boolean = true): Single<List<Int>>
    fun getChapterDetail(chapterNo: Int): Single<Score>
    fun removeFromShelf(userId: Int, bookId: Int): Completable
    fun getBookMark(bookId: Int,userId:Int): Single<Message2>
    fun unlockBook(id:Int)
    fun pinBook(immutable: Int):Completable
    fun cancelBook( id:Int):Completable
    fun deleteBookmark(bookId: Int, type: Int): Single<*>
    fun getBookAuthor(bookId: Int): Single<DedicatedData>
    fun getBookRank(bookId: Int): Single<LastPageBookInfo>
    /**
     * forceRefresh defaults to false when callers pass only storyId.
     */
    fun getBookShelf(storyId: Int,forceRefresh: Boolean = false): Single<Book>

    /**
     * Every parameter has a default: bookName is "0", limit is 50 and userId is null. Returns a
     * Set, so ids come back without duplicates.
     */
    fun searchBooks(bookName: String = "0", limit: Int = 50, userId: String? = null):Single<Set<Int>>
    fun updateBookOrder(bookId: Int, authorId: Int)
    fun getBookCover(bookId: Int): Single<NewBook>
    fun getBookReviews(bookId:Int):Single<List<TortBookInfo>>
    fun getBookTags(bookId: Int): Single<RewardTopThree>
    /**
     * parentId may be null; there is no return value, so callers get no completion or error
     * signal.
     */
    fun submitComment(chapterNo:Int, chapterId: Int,content:String,score:Int,parentId: Int?)
    fun getBookInfo(bookId: Int): Single<BookAndExtension>
    fun getBookStatistics(bookId: Int): Single<FanRanksList>
    /**
     * getBookList and getBookHistory return Flowables and may emit more than once.
     */
    fun getBookList(bookId: Int): Flowable<ChapterDiscount>
    fun getBookSummary(bookId: Int): Single<PromptInfo>
    fun clearBookHistory(bookId: Int)
    fun markBookRead(bookId: Int)
    fun getBookChapterList(bookId: Int,flag: Boolean): Single<List<Chapter>>
    fun getBookHistory(): Flowable<List<BookAndExtension>>
    fun getBookExtra(bookId: Int): Single<ReadLog>
    fun getBookSource(bookId: Int): Single<ChapterDiscount>
    fun setBookFavorite(bookId: Int,isFavorite: Boolean)
    fun addBookToShelf(item1: Int, item2: IntArray):Completable
    fun removeBook(book:Int)
    fun getBookReadRecords(bookId: Int,readNum: Int): Single<Map<String,Int>>
    fun getBookDownloads(bookId: Int,chapterIds: IntArray): Single<BatchSubscribeInfo>
    fun clearCache()
    fun updateBookStatus(bookA: Int,status:Int):Single<*>
    fun saveBookSettings(bookId: Int, chapterNo: Int, orientation: Boolean, keepScreenOn: Boolean, syncProgress: Boolean):Single<*>
    /**
     * type defaults to 0 when omitted.
     */
    fun updateReadProgress(bookId: Int, chapterId: Int, progress: Int, type: Int = 0)
}
