/*
 * Maps a network hot-book block to SearchHotBook, copying posId and title and converting each
 * listed book to SearchBook in order.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchHotBookModel
import mapper.toSearchBook
import app.model.SearchHotBook

internal object SearchHotBookMapper : (SearchHotBookModel) -> SearchHotBook {
    override fun invoke(t: SearchHotBookModel): SearchHotBook {
        return SearchHotBook(
            t.posId,
            t.title,
            t.books.map { it.toSearchBook() }
        )
    }
}
