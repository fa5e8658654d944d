/*
 * Turns a follow-up page into a Resource; a negative next, such as -1, becomes LoadState.Empty
 * instead of data, while a null or non-negative next keeps the page.
 */
package app.framework.common.ui.search.result

import event.LoadState
import event.Resource

import app.model.Pagination
import app.search.model.SearchBook

object SearchMoreResultMapper : Function1<Pagination<SearchBook>, Resource<Pagination<SearchBook>>> {
    override fun invoke(it: Pagination<SearchBook>): Resource<Pagination<SearchBook>> {
        return if (it.next != null && it.next!! < 0) {
            Resource(LoadState.Empty)
        } else {
            Resource(it)
        }
    }
}
