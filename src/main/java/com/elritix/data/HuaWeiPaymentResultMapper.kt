/*
 * Maps a PaymentResultModel to PaymentResult through toPaymentResult; completeHuaWei applies it as
 * its final map step.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import mapper.toPaymentResult
import app.model.PaymentResult

object HuaWeiPaymentResultMapper : (PaymentResultModel) -> PaymentResult {
    override operator fun invoke(it: PaymentResultModel): PaymentResult = it.toPaymentResult()
}
