/*
 * Maps a PaymentResultModel to PaymentResult through the toPaymentResult extension, so it can
 * serve as a stream map function.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import mapper.toPaymentResult
import app.model.PaymentResult

object GooglePlaySubscriptionResultMapper : (PaymentResultModel) -> PaymentResult {
    override operator fun invoke(it : PaymentResultModel): PaymentResult = it.toPaymentResult()
}
