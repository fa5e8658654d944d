/*
 * After a successful search, saves the keyword and, when it differs from the last one, requests
 * filter data for it and forwards that to SearchFilterConsumer.
 */
package app.framework.common.ui.search.result

import event.Resource

import app.model.Pagination
import app.search.model.SearchBook

class SearchResultKeywordConsumer(
    private val viewModel: SearchViewModel, private val keyword: String
) : Function1<Pagination<SearchBook>, Unit> {
    override fun invoke(pagination: Pagination<SearchBook>) {
        viewModel.saveKeyword(keyword)
        // currentKeyword is updated only after this check, so further pages of the same keyword
        // send no repeat request.
        if (viewModel.currentKeyword != keyword) {
            val disposable = viewModel.searchRepository.sendFeedback(keyword, viewModel.page, true)
                .map(SearchFilterMapper)
                .onErrorReturn { Resource() }
                .doOnSuccess(SearchFilterConsumer(viewModel))
                .subscribe()
            viewModel.disposables.add(disposable)
        }
        viewModel.currentKeyword = keyword
    }
}
