/*
 * Turns an Alipay payment model into its order string, passed through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.AliPayModel

internal object AlipayOrderMapper : Function1<AliPayModel, String> {

    override fun invoke(it: AliPayModel): String {
        return it.order
    }
}
