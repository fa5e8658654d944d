package app.api

import app.model.Pagination
import app.search.model.BookName
import app.search.model.SearchBook
import app.search.model.SearchFilter
import app.search.model.SearchHotBook
import io.reactivex.Flowable as e_2
import io.reactivex.Single as s_2

interface ApiService {
    fun searchBook(keyword: String, offset: Int, groupId: String?, section: String?, isVipBook: Boolean?, classId: String?, order: Int?, status: Int?): s_2<Pagination<SearchBook>>
    /**
     * The same search, as the tag list calls it; section and book tag may be null.
     */
    fun submitReport(keyword: String, offset: Int, groupId: String?, section: String?, isVipBook: Boolean?, bookTag: String?, order: Int?, status: Int?): s_2<Pagination<SearchBook>>
    /**
     * Only keyword, offset and isVipBook are required; the other filters default to null.
     */
    fun sendFeedback(keyword: String, offset: Int, isVipBook: Boolean, bookTag: String? = null, groupId: String? = null, source: String? = null): s_2<SearchFilter>
    fun searchHotBook(): s_2<SearchHotBook>
    fun saveSearchHistoryKeyword(keyword: String)
    fun clearSession(token: String)
    fun nextPage(keyword: String, offset: Int, groupId: String?, section: String?, isVipBook: Boolean?, classId: String?, order: Int?, status: Int?): s_2<Pagination<SearchBook>>
    fun searchBooks(bookName: String): s_2<List<BookName>>
    fun listIds(userId: Int?): e_2<List<String>>
    fun reset()
    fun getHistory(): e_2<List<String>>
}
