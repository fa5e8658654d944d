/*
 * Delivers a successful subscription-info result, the ChapterDiscount, to subscribeInfoSubject
 * wrapped in a Resource; SubscribeInfoErrorAction handles the failure side.
 */
package app.framework.common.ui.bookdetail

import app.model.ChapterDiscount
import event.Resource

class SubscribeInfoNextAction(private val viewModel: UnlockBookViewModel) :
(ChapterDiscount) -> Unit {
    override fun invoke(chapterDiscount: ChapterDiscount) {
        viewModel.subscribeInfoSubject.onNext(Resource(chapterDiscount))
    }
}
