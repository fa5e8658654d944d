/*
 * Serves the search screens through ApiService. Network calls go to SearchApi, and their models
 * are mapped to the app's search types. Keyword history goes through a Room DAO. Network results
 * arrive as RxJava Singles, and the history list as a Flowable from the DAO. The database behind
 * the DAO is one instance per process, built on first use by the companion's database function.
 */
package com.elritix.data.search

import android.content.Context
import androidx.room.Room
import app.api.ApiService
import app.model.Image
import app.model.Pagination
import app.search.model.BookName
import app.search.model.IsVipBook
import app.search.model.SearchBook
import app.search.model.SearchFilter
import app.search.model.SearchHotBook
import app.search.model.SortItem
import app.search.model.StatusItem
import app.search.model.TagItem
import com.elritix.common.network.ApiClient
import com.elritix.data.search.database.AppDataBase
import com.elritix.data.search.network.SearchApi
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.google.android.play.core.assetpacks.v1_2
import entity.SearchHistory
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Book search against the backend, and the local list of searched keywords (newest first).
 */
class SearchDataRepository(private val context: Context, private val client: ApiClient) : ApiService {

    /**
     * Takes context and client from the given object's fields and passes them to the primary
     * constructor.
     */
    constructor(dataSource: v1_2) : this(dataSource.context, dataSource.client)

    /**
     * The Retrofit service is created from client on first use and then reused.
     */
    private val api: SearchApi by lazy { client.create(SearchApi::class.java) }

    /**
     * Reads the DAO on every access; database returns the same instance each time, so no new
     * database is opened.
     */
    private val historyDao get() = database(context).searchDao()

    /**
     * Asks for one page of PAGE_SIZE (20) results. A null isVipBook stays null and Retrofit leaves
     * that query out, while true becomes 1 and false 0. The page's total and cursors pass through
     * unchanged, and each book is mapped.
     */
    override fun searchBook(
        keyword: String, offset: Int, groupId: String?, section: String?, isVipBook: Boolean?,
        classId: String?, order: Int?, status: Int?
    ): Single<Pagination<SearchBook>> =
        api.searchBooks(keyword, offset, PAGE_SIZE, groupId, section, isVipBook?.toInt(), classId, order, status)
            .map { page -> Pagination(page.data.map { it.toSearchBook() }, page.total, page.next, page.nextToken) }

    /**
     * Runs the same request as searchBook, with bookTag passed in searchBook's classId position.
     */
    override fun submitReport(
        keyword: String, offset: Int, groupId: String?, section: String?, isVipBook: Boolean?,
        bookTag: String?, order: Int?, status: Int?
    ): Single<Pagination<SearchBook>> =
        searchBook(keyword, offset, groupId, section, isVipBook, bookTag, order, status)

    override fun nextPage(
        keyword: String, offset: Int, groupId: String?, section: String?, isVipBook: Boolean?,
        classId: String?, order: Int?, status: Int?
    ): Single<Pagination<SearchBook>> =
        searchBook(keyword, offset, groupId, section, isVipBook, classId, order, status)

    override fun sendFeedback(
        keyword: String, offset: Int, isVipBook: Boolean, bookTag: String?, groupId: String?, source: String?
    ): Single<SearchFilter> =
        api.getSearchFilter(keyword, offset, isVipBook.toInt(), bookTag, groupId, source).map { it.toSearchFilter() }

    /**
     * Requests the filters with isVipBook true, which is sent as is_vip_book=1.
     */
    fun getSearchFilter(keyword: String, offset: Int): Single<SearchFilter> = sendFeedback(keyword, offset, true)

    /**
     * Always asks from offset 0, so at most the first 20 matching names come back, and only their
     * bookName is kept.
     */
    override fun searchBooks(bookName: String): Single<List<BookName>> =
        api.searchBookNames(bookName, 0, PAGE_SIZE).map { page -> page.data.map { BookName(it.bookName) } }

    override fun searchHotBook(): Single<SearchHotBook> =
        api.getHotBook().map { SearchHotBook(it.posId, it.title, it.books.map { book -> book.toSearchBook() }) }

    /** The hot search words. */
    override fun getHistory(): Flowable<List<String>> = api.getHotWords().map { it.words }.toFlowable()

    /** The latest searched keywords, newest first: at most [userId] of them (10 when null). */
    override fun listIds(userId: Int?): Flowable<List<String>> = historyDao.getSearchHistory(userId ?: 10)

    /** Blocks on the database: call it off the main thread. */
    override fun saveSearchHistoryKeyword(keyword: String) {
        // A blank keyword, empty or only whitespace, is not saved.
        if (keyword.isNotBlank()) historyDao.insert(SearchHistory(null, keyword))
    }

    fun saveSearchHistory(keyword: String) = saveSearchHistoryKeyword(keyword)

    /** Removes one keyword from the history. */
    override fun clearSession(token: String) = historyDao.deleteKeyword(token)

    /** Empties the history. */
    override fun reset() = historyDao.deleteAll()

    private fun Boolean.toInt() = if (this) 1 else 0

    /**
     * A null cover gives a null Image; otherwise only its vert field is used.
     */
    private fun SearchBookModel.toSearchBook() = SearchBook(
        id, sectionId, name, authorName, label, tags, intro, bookTag, wordCount, status, className,
        subclassName, cover?.let { Image(it.vert) }, bookScore, totalPv, vipBookLabel
    )

    private fun SearchFilterModel.toSearchFilter() = SearchFilter(
        tags.map { TagItem(it.tagName, it.bookNum) },
        status.map { StatusItem(it.statusId, it.statusName) },
        sort.map { SortItem(it.id, it.code, it.name) },
        isVipBook.map { IsVipBook(it.vipBook, it.valueName) }
    )

    companion object {
        private const val PAGE_SIZE = 20

        @Volatile
        private var instance: AppDataBase? = null

        /** One database for the process, so a saved keyword reaches every open history list. */
        fun database(context: Context): AppDataBase = instance ?: synchronized(this) {
            // Checked again under the lock, so two threads that both saw null build only one
            // database; the application context keeps the singleton from holding the caller's
            // context.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, "search.db")
                .build().also { instance = it }
        }
    }
}
