/*
 * Copies a PaymentOrderModel into the app's PaymentOrder field by field, including paypalUrl.
 * createOrder applies it after the local order row has been saved.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import app.model.PaymentOrder

object PaymentOrderMapper : (PaymentOrderModel) -> PaymentOrder {
    override operator fun invoke(it : PaymentOrderModel): PaymentOrder {
        return PaymentOrder(
            id = it.id,
            skuId = it.skuId,
            coin = it.coin,
            premium = it.premium,
            price = it.price,
            createTime = it.createTime,
            status = it.status,
            statusDesc = it.statusDesc,
            expiryTime = it.expiryTime,
            channel = it.channel,
            paypalUrl = it.paypalUrl
        )
    }
}
