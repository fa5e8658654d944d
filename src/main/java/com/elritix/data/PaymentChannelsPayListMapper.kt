/*
 * Builds the app's PaymentChannelsPayList from its network model. Channels go through
 * toPaymentChannel and products through toPurchaseProduct, each keeping list order, while isReview
 * and userPrizeNumber are copied as they are. getPaymentChannelsPayList applies it after the error
 * resolver.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PurchaseProductModel
import mapper.toPaymentChannel
import mapper.toPurchaseProduct
import app.model.PaymentChannelsPayList

object PaymentChannelsPayListMapper : (PaymentChannelsPayListModel) -> PaymentChannelsPayList {
    override operator fun invoke(it : PaymentChannelsPayListModel): PaymentChannelsPayList {
        return PaymentChannelsPayList(
            channels = it.channels.map(PaymentChannelModel::toPaymentChannel),
            products = it.products.map(PurchaseProductModel::toPurchaseProduct),
            isReview = it.isReview,
            userPrizeNumber = it.userPrizeNumber
        )
    }
}
