package app.api

import app.search.model.SearchHotBook
import ya.e_2
import ya.s_2

interface ApiService {
    fun fetchDetail(bookId: String): s_2<*>
    /**
     * image, anonymous, type and position are nullable and may be passed as null.
     */
    fun submitReport(bookId: String, userId: Int, message: String, image: String?, anonymous: Boolean?, deviceId: String, type: Int?, position: Int?): s_2<*>
    /**
     * Only type is required; anonymous defaults to true and the other fields to null.
     */
    fun sendFeedback(type: Int, anonymous: Boolean = true, message: String? = null, image: String? = null, contact: String? = null): s_2<*>
    fun getProfile(): s_2<SearchHotBook>
    fun saveToken(token: String)
    fun clearSession(token: String)
    fun fetchBookmarks(userId: String, page: Int): s_2<*>
    fun listIds(userId: Int?): e_2<List<String>>
    fun reset()
    fun getHistory(): e_2<List<String>>
}
