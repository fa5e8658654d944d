/*
 * Declares the Retrofit GET calls for search. Each @Query parameter becomes a URL query parameter,
 * and a null argument leaves its parameter out of the URL. Every call returns a Single that emits
 * the parsed body once, or an error.
 */
package com.elritix.data.search.network

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.BookNameModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The search endpoints. The tree names no path for them, so they follow the backend's
 * `v1/<module>.<action>` form; the JSON keys are those of the search models.
 */
interface SearchApi {
    /**
     * limit and every filter are nullable, so a caller can send only keyword and offset.
     */
    @GET("v1/search.list")
    fun searchBooks(
        @Query("keyword") keyword: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("group_id") groupId: String?,
        @Query("section") section: String?,
        @Query("is_vip_book") isVipBook: Int?,
        @Query("book_tag") bookTag: String?,
        @Query("order") order: Int?,
        @Query("status") status: Int?
    ): Single<PaginationModel<SearchBookModel>>

    @GET("v1/search.book_name")
    fun searchBookNames(
        @Query("book_name") bookName: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?
    ): Single<PaginationModel<BookNameModel>>

    /**
     * Returns the tag, status, sort and VIP filter lists that SearchDataRepository maps into
     * SearchFilter.
     */
    @GET("v1/search.filter")
    fun getSearchFilter(
        @Query("keyword") keyword: String,
        @Query("offset") offset: Int,
        @Query("is_vip_book") isVipBook: Int?,
        @Query("book_tag") bookTag: String?,
        @Query("group_id") groupId: String?,
        @Query("source") source: String?
    ): Single<SearchFilterModel>

    /**
     * Takes no parameters; SearchDataRepository.getHistory unwraps the words list from this
     * response.
     */
    @GET("v1/search.hot_words")
    fun getHotWords(): Single<SearchHotModel>

    @GET("v1/search.hot_book")
    fun getHotBook(): Single<SearchHotBookModel>
}
