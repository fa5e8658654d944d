/*
 * Reports a successful prize claim as Resource(true) on couponPrizeSubject and ignores the
 * returned Message.
 */
package app.framework.common.ui.reader.end

import app.model.Message
import event.Resource

internal class CouponPrizeOnNext(private val viewModel: EndViewModel) : Function1<Message, Unit> {
    override fun invoke(it: Message) {
        viewModel.couponPrizeSubject.onNext(Resource(true))
    }
}
