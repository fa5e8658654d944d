/*
 * Maps a further page: a negative next cursor gives Empty, otherwise it is wrapped. Unlike
 * requestGenreList, it never checks for total 0.
 */
package app.framework.common.ui.genre.more

import event.LoadState
import event.Resource
import app.model.Pagination
import app.search.model.SearchBook

private object MoreResultMapper : (Pagination<SearchBook>) -> Resource<Pagination<SearchBook>> {
    override fun invoke(it: Pagination<SearchBook>): Resource<Pagination<SearchBook>> {
        val next = it.next
        return when {
            next != null && next < 0 -> Resource(LoadState.Empty)
            else -> Resource(it)
        }
    }
}
