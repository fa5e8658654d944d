/*
 * Converts a network MonthCardProductModel into the app's MonthCardProduct by copying two lists
 * field for field: the monthly card offers become MonthlyCardList items and the user's card
 * entries become CardList items. Both lists are mapped independently and keep their order and
 * size, and an empty input list gives an empty output list. No value is computed or checked, so a
 * field added to the model or the app class has to be added to the matching named argument here.
 */
package com.elritix.data

import com.elritix.data.network.model.MonthCardProductModel
import app.model.CardList
import app.model.MonthCardProduct
import app.model.MonthlyCardList

object MonthCardProductMapper : (MonthCardProductModel) -> MonthCardProduct {
    /**
     * Named arguments keep the copy independent of parameter order, so a new constructor parameter
     * without a default stops compilation here instead of shifting values into the wrong fields.
     */
    override operator fun invoke(it : MonthCardProductModel): MonthCardProduct {
        return MonthCardProduct(
            list = it.list.map { p ->
                MonthlyCardList(
                    id=p.id,
                    mark=p.mark,
                    currency=p.currency,
                    orderType=p.orderType,
                    cardType=p.cardType,
                    price=p.price,
                    orderFee=p.orderFee,
                    coin=p.coin,
                    premium=p.premium,
                    receivePremium=p.receivePremium,
                    days=p.days,
                    title=p.title,
                    titleBackgroundColor=p.titleBackgroundColor,
                    titleFontColor=p.titleFontColor,
                    envelopeColor=p.envelopeColor,
                    expired=p.expired,
                    status=p.status,
                    activityText=p.activityText,
                    dailyReceivePaypal=p.dailyReceivePaypal,
                    isActivity=p.isActivity,
                    expiryTime=p.expiryTime,
                    currentTime=p.currentTime,
                    dailyReceive=p.dailyReceive,
                    buyUrl=p.buyUrl,
                    badgeText=p.badgeText,
                    badgeColor=p.badgeColor
                )
            },
            cardList = it.cardList.map { p ->
                CardList(
                    dailyReceive=p.dailyReceive,
                    productId=p.productId,
                    expired=p.expired,
                    cardType=p.cardType,
                    title=p.title,
                    desc=p.desc,
                    status=p.status,
                    remainDays=p.remainDays
                )
            }
        )
    }
}
