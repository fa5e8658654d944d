/*
 * Declares Retrofit GET calls for a book, its chapter list and a menu, each returned as an RxJava
 * Single that emits the parsed body once.
 */
package com.elritix.data.network

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The book calls the callables make through RemoteProvider.bookApi. */
interface RemoteBookApi {
    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * A null spreadShield leaves that query parameter out of the URL.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getChapterList(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<SimpleBookCatalogModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenu(): Single<List<MotionMenuModel>>
}
