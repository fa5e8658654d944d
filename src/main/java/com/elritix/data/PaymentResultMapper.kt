/*
 * Maps PaymentResultModel to PaymentResult through toPaymentResult; completeGooglePlay applies it
 * after the balance-refresh transform.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import mapper.toPaymentResult
import app.model.PaymentResult

object PaymentResultMapper : (PaymentResultModel) -> PaymentResult {
    override operator fun invoke(it : PaymentResultModel): PaymentResult = it.toPaymentResult()
}
