/*
 * Success callback that wraps the received chapter discount in a Resource and emits it on
 * subscribeIdsSubject.
 */
package app.framework.common.ui.bookdetail

import event.Resource
import app.model.ChapterDiscount

private class SubscribeIdsForwarder(
    private val model: BookDetailViewModel
) : (ChapterDiscount) -> Unit {
    override fun invoke(entity: ChapterDiscount) {
        model.subscribeIdsSubject.onNext(Resource(entity))
    }
}
