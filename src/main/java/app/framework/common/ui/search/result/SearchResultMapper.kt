/*
 * Classifies a search page: total 0 gives NoResult, otherwise a negative next gives Empty,
 * otherwise the page is kept; total 0 with next -1 is still NoResult.
 */
package app.framework.common.ui.search.result

import event.LoadState
import event.Resource

import app.model.Pagination
import app.search.model.SearchBook

object SearchResultMapper : Function1<Pagination<SearchBook>, Resource<Pagination<SearchBook>>> {
    override fun invoke(it: Pagination<SearchBook>): Resource<Pagination<SearchBook>> {
        return when {
            it.total == 0 -> Resource(LoadState.NoResult)
            it.next != null && it.next!! < 0 -> Resource(LoadState.Empty)
            else -> Resource(it)
        }
    }
}
