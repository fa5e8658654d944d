/*
 * Converts a MessageModel into the app's Message by passing it to f_2.u and returning that result
 * unchanged.
 */
package com.elritix.data

import app.model.Message as Message2
import com.facebook.internal.f_2
import com.elritix.common.network.model.MessageModel

internal object DedicatedCouponPrizeMapper : (MessageModel) -> Message2 {
    override fun invoke(it: MessageModel): Message2 {
        return f_2.u(it)
    }
}
