/*
 * Turns a paged SearchBookModel response into a Pagination of SearchBook, with the page given to
 * f_2.v.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.model.Pagination
import app.model.SearchBook

internal object FreeBookPageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    /**
     * The lambda converts every element of t.data with toSearchBook, keeping the list order.
     */
    override fun invoke(t: PaginationModel<SearchBookModel>): Pagination<SearchBook> =
        f_2.v(t) { t.data.map { it.toSearchBook() } }
}
