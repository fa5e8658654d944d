/*
 * Forwards each loaded page of books into the view model's moreRecommendsSubject, which reaches
 * only observers subscribed at that moment.
 */
package app.framework.common.ui.home.channel

import app.model.Book
import event.Resource

class ChannelRecommendRequestSink(private val viewModel: ChannelRecommendViewModel) : (Resource<List<Book>>) -> Unit {
    override fun invoke(resource: Resource<List<Book>>) {
        viewModel.moreRecommendsSubject.onNext(resource)
    }
}
