/*
 * Maps each card in the network model to a FuelPackageCardDetail, keeping list order and copying
 * productId, currency, priceValue, coin, premium and type.
 */
package com.elritix.data

import app.model.FuelPackageCard
import app.model.FuelPackageCardDetail
import com.elritix.data.network.model.FuelPackageCardModel

object FuelPackageCardsMapper :
    (FuelPackageCardModel) -> FuelPackageCard by {
    FuelPackageCard(
        it.cards.map { model ->
            FuelPackageCardDetail(
                model.productId,
                model.currency,
                model.priceValue,
                model.coin,
                model.premium,
                model.type,
            )
        }
    )
}
