/*
 * Maps a list of PurchaseProductModel to domain PurchaseProduct items one by one, keeping their
 * order; an empty list maps to an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

object ProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    override operator fun invoke(it : List<PurchaseProductModel>): List<PurchaseProduct> = it.map { model -> model.toPurchaseProduct() }
}
