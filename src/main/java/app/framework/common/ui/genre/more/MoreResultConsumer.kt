/*
 * Emits a further page on moreResultSubject, then moves page to its next cursor, or 0 without
 * data.
 */
package app.framework.common.ui.genre.more

import event.Resource
import app.model.Pagination
import app.search.model.SearchBook

private class MoreResultConsumer(
    private val viewModel: GenreMoreViewModel
) : (Resource<Pagination<SearchBook>>) -> Unit {
    override fun invoke(it: Resource<Pagination<SearchBook>>) {
        viewModel.moreResultSubject.onNext(it)
        viewModel.page = it.data?.next ?: 0
    }
}
