/*
 * Builds a PurchaseWithBanner from the network model: every product in data is converted in order,
 * while a missing banner stays null instead of being converted.
 */
package com.elritix.data

import app.model.PurchaseWithBanner
import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.toLinkBanner
import mapper.toPurchaseProduct

internal object ProductListWithBannerMapper : Function1<PurchaseWithBannerModel, PurchaseWithBanner> {

    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        return PurchaseWithBanner(
            it.data.map { it.toPurchaseProduct() },
            it.banner?.toLinkBanner()
        )
    }
}
