/*
 * Decides how a failed payment-channel request ends a Flowable: either with the error, or with an
 * empty result followed by completion.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import io.reactivex.FlowableEmitter as f_2

class PaymentChannelsErrorConsumer(
    private val model: PaymentChannelsModel?,
    private val refresh: Boolean,
    private val emitter: f_2<PaymentChannelsModel>
): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // A null model with refresh true passes the error on, while two cached channels or refresh
        // false emit the empty list instead.
        if (model?.channels.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            emitter.onNext(PaymentChannelsModel(emptyList(), false))
            emitter.onComplete()
        }
    }
}
