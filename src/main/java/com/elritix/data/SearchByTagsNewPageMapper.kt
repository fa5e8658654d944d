/*
 * Maps a paged SearchBookModel response to a Pagination of SearchBook, passing the page to f_2.v.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.model.Pagination
import app.model.SearchBook

internal object SearchByTagsNewPageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {

    override fun invoke(t: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        // The lambda captures t and maps its data list with toSearchBook, keeping one result per
        // input item.
        return f_2.v(t) { t.data.map { it.toSearchBook() } }
    }
}
