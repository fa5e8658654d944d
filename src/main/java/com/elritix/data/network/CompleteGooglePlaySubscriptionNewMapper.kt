/*
 * Builds a payment result from a recharge response plus the constructor's purchase token, mapping
 * the same fields in the same order as CompleteGooglePlaySubscriptionMapper.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

internal class CompleteGooglePlaySubscriptionNewMapper(private val purchaseToken: String) :
    (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(it.statusCode, it.description, it.recommendModel, purchaseToken)
    }
}
