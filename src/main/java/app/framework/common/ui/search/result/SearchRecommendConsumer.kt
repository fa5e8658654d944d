/*
 * Publishes each received Recommend unchanged on viewModel.selectedFilter, for observers of that
 * subject.
 */
package app.framework.common.ui.search.result

import app.model.Recommend

class SearchRecommendConsumer(private val viewModel: SearchViewModel)
    : Function1<Recommend, Unit> {
    override fun invoke(recommend: Recommend) {
        viewModel.selectedFilter.onNext(recommend)
    }
}
