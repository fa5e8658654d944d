/*
 * Publishes a search result Resource to searchResultSubject and stores its next page number.
 */
package app.framework.common.ui.search.result

import event.Resource

import app.model.Pagination
import app.search.model.SearchBook

class SearchResultConsumer(private val viewModel: SearchViewModel)
    : Function1<Resource<Pagination<SearchBook>>, Unit> {
    override fun invoke(result: Resource<Pagination<SearchBook>>) {
        viewModel.searchResultSubject.onNext(result)
        // Unlike SearchMoreResultConsumer, a Resource without data or without next resets page to
        // 0.
        viewModel.page = result.data?.next ?: 0
    }
}
