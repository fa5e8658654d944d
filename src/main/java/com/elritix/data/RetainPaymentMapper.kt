/*
 * Converts a RetainPaymentModel into RetainPayment by copying content, isShow and title and
 * rebuilding the optional charge info.
 */
package com.elritix.data

import com.elritix.data.network.model.RetainPaymentModel
import app.model.RetainChargeInfo
import app.model.RetainPayment

object RetainPaymentMapper : (RetainPaymentModel) -> RetainPayment {
    override operator fun invoke(it : RetainPaymentModel): RetainPayment {
        // A null retainChargeInfoModel skips run and gives a null retainChargeInfo. Otherwise each
        // of its fields is read through the run receiver and copied unchanged, including the
        // original coin and premium values.
        return RetainPayment(
            retainChargeInfo = it.retainChargeInfoModel?.run {
                RetainChargeInfo(
                    badgeColor = badgeColor,
                    badgeText = badgeText,
                    coinNum = coinNum,
                    id = id,
                    name = name,
                    originalPrice = originalPrice,
                    premium = premium,
                    premiumNum = premiumNum,
                    priceValue = priceValue,
                    prize = prize,
                    currencyCode = currencyCode,
                    retainId = retainId,
                    originalCoin = originalCoin,
                    originalPremium = originalPremium,
                    originalVipPremium = originalVipPremium
                )
            },
            content = it.content,
            isShow = it.isShow,
            title = it.title
        )
    }
}
