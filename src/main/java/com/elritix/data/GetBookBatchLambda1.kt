/*
 * Maps a list of BookModel network objects to Book models with toBook, keeping their order.
 */
package com.elritix.data

import app.model.Book
import com.elritix.data.network.model.BookModel
import mapper.toBook

private object GetBookBatchLambda1 : Function1<List<BookModel>, List<Book>> {
    override fun invoke(it: List<BookModel>) = it.map { it.toBook() }
}
