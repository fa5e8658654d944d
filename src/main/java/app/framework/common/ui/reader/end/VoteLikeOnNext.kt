/*
 * On a successful like vote, emits Resource(true) on likeSubject, then passes the book id to
 * SensorsAnalytics.setStartRecommend.
 */
package app.framework.common.ui.reader.end

import app.model.Message
import event.Resource

import group.deny.app.analytics.SensorsAnalytics

internal class VoteLikeOnNext(private val viewModel: EndViewModel) : Function1<Message, Unit> {
    override fun invoke(it: Message) {
        viewModel.likeSubject.onNext(Resource(true))
        SensorsAnalytics.setStartRecommend(viewModel.bookId.toString())
    }
}
