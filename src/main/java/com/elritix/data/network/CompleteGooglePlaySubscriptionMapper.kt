/*
 * Turns a recharge response into a payment result, copying status code, description and
 * recommendation, and adding the purchase token supplied at construction.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

internal class CompleteGooglePlaySubscriptionMapper(private val purchaseToken: String) :
    (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(it.statusCode, it.description, it.recommendModel, purchaseToken)
    }
}
