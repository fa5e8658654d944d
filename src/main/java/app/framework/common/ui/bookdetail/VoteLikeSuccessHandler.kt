/*
 * On a successful like, first emits Resource(true) on likeSubject, then reports the like to
 * SensorsAnalytics with the model's current bookId.
 */
package app.framework.common.ui.bookdetail

import event.Resource
import group.deny.app.analytics.SensorsAnalytics
import app.model.Message as Message2

private class VoteLikeSuccessHandler(
    private val model: BookDetailViewModel
) : (Message2) -> Unit {
    override fun invoke(message: Message2) {
        model.likeSubject.onNext(Resource(true))
        SensorsAnalytics.likeBook(model.bookId.toString())
    }
}
