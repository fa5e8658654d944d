/*
 * Maps a paged SearchBookModel response to a Pagination of SearchBook by passing it to f_2.v.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.model.Pagination
import app.model.SearchBook

internal object SearchBookByNamePageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {

    /**
     * The lambda converts t.data item by item with toSearchBook, so result order follows the
     * response order.
     */
    override fun invoke(t: PaginationModel<SearchBookModel>): Pagination<SearchBook> =
        f_2.v(t) { t.data.map { it.toSearchBook() } }
}
