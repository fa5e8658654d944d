package app.framework.common.ui.search.result

import event.Resource

import app.model.Pagination
import app.search.model.SearchBook

class SearchMoreResultConsumer(private val viewModel: SearchViewModel)
    : Function1<Resource<Pagination<SearchBook>>, Unit> {
    override fun invoke(result: Resource<Pagination<SearchBook>>) {
        viewModel.bookSearchResults.onNext(result)
        // When the result carries no data, page stays as it was.
        result.data?.let { viewModel.page = it.next ?: 0 }
    }
}
