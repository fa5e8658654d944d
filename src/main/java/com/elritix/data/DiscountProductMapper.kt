/*
 * Converts a network DiscountProductModel into the app's DiscountProduct by copying the scalar
 * fields unchanged and converting both nested lists element by element.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountProductModel
import mapper.toDiscountRank
import app.model.DiscountProduct
import app.model.Privilege

/**
 * As a function object it can be passed straight to map on a list or a reactive stream.
 */
object DiscountProductMapper : (DiscountProductModel) -> DiscountProduct {
    override operator fun invoke(it: DiscountProductModel): DiscountProduct {
        // discountRank entries go through the toDiscountRank extension, and each privilege is
        // rebuilt inline from its imageUrl, name and intro; both lists keep their order, and an
        // empty list maps to an empty list.
        return DiscountProduct(
            skuId = it.skuId,
            currencyCode = it.currencyCode,
            coinName = it.coinName,
            price = it.price,
            averageReduction = it.averageReduction,
            ruleDesc = it.ruleDesc,
            discountRank = it.discountRank.map { rank -> rank.toDiscountRank() },
            imageUrl = it.imageUrl,
            privileges = it.privileges.map { p ->
                Privilege(
                    imageUrl = p.imageUrl,
                    name = p.name,
                    intro = p.intro
                )
            },
            images = it.images
        )
    }
}
