package app.data.api

import app.model.Book
import io.reactivex.Single

interface BookShelfApi {
    /**
     * Same signature as BookApi.getBook; forceRefresh defaults to false.
     */
    fun fetchBook(bookId: Int, forceRefresh: Boolean = false): Single<Book>
}
