/*
 * Forwards each filter Resource unchanged to viewModel.bookDetailState, for observers of that
 * subject.
 */
package app.framework.common.ui.search.result

import event.Resource

import app.search.model.SearchFilter

class SearchFilterConsumer(private val viewModel: SearchViewModel)
    : Function1<Resource<SearchFilter>, Unit> {
    override fun invoke(result: Resource<SearchFilter>) {
        viewModel.bookDetailState.onNext(result)
    }
}
