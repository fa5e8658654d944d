/*
 * Turns a paged SearchBookModel response into a Pagination of SearchBook by calling f_2.v with it.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.model.Pagination
import app.model.SearchBook

internal object SearchBookPageMapper2 : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {

    /**
     * The lambda ignores any argument and maps t.data from the outer parameter, one SearchBook per
     * item.
     */
    override fun invoke(t: PaginationModel<SearchBookModel>): Pagination<SearchBook> =
        f_2.v(t) { t.data.map { it.toSearchBook() } }
}
