/*
 * Converts a WeChat pay response into a WechatOrder by copying the payment signing fields from its
 * detail.
 */
package com.elritix.data

import app.model.WechatOrder
import com.elritix.data.network.model.WechatPayModel

internal object WechatOrderMapper : Function1<WechatPayModel, WechatOrder> {

    override fun invoke(it: WechatPayModel): WechatOrder {
        return WechatOrder().apply {
            // When detail is null, the order keeps its default field values rather than failing.
            it.detail?.let { detail ->
                appId = detail.appId
                partnerId = detail.partnerId
                prepayId = detail.prepayId
                wechatPackage = detail.packageValue
                nonceStr = detail.nonceStr
                time = detail.timestamp
                sign = detail.sign
            }
        }
    }
}
