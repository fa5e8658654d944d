/*
 * Converts a PurchaseWithBannerModel into PurchaseWithBanner, mapping every product through
 * toPurchaseProduct in order.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.toLinkBanner
import mapper.toPurchaseProduct
import app.model.PurchaseWithBanner

object ProductListWithBannerMapper : (PurchaseWithBannerModel) -> PurchaseWithBanner {
    override operator fun invoke(it : PurchaseWithBannerModel): PurchaseWithBanner {
        // The banner is optional: a null banner model stays null, and toLinkBanner is not called
        // for it.
        return PurchaseWithBanner(
            purchaseProducts = it.purchaseProducts.map(PurchaseProductModel::toPurchaseProduct),
            banner = it.banner?.toLinkBanner()
        )
    }
}
