/*
 * Converts a list of network SearchBookModel items into SearchBook items, one for one, keeping
 * their order.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.model.SearchBook

internal object AuthorOtherBooksMapper : (List<SearchBookModel>) -> List<SearchBook> {

    override fun invoke(t: List<SearchBookModel>): List<SearchBook> {
        return t.map { it.toSearchBook() }
    }
}
