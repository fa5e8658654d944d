/*
 * Converts a PaymentChannelsModel to PaymentChannels by mapping each channel through
 * toPaymentChannel in order and copying the isReview flag unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsModel
import mapper.toPaymentChannel
import app.model.PaymentChannels

object PaymentChannelsMapper : (PaymentChannelsModel) -> PaymentChannels {
    override operator fun invoke(it : PaymentChannelsModel): PaymentChannels {
        return PaymentChannels(
            channels = it.channels.map(PaymentChannelModel::toPaymentChannel),
            isReview = it.isReview
        )
    }
}
