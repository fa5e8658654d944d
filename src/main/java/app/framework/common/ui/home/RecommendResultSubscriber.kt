/*
 * Pushes each recommendation Resource it receives into the recommendSubject of the given
 * HomeViewModel.
 */
package app.framework.common.ui.home

import event.Resource

import app.model.Book

internal class RecommendResultSubscriber(private val viewModel: HomeViewModel) :
    Function1<Resource<List<Book>>, kotlin.Unit> {
    override fun invoke(it: Resource<List<Book>>) {
        viewModel.recommendSubject.onNext(it)
    }
}
